/*
 * Returns the shared PreferenceStore instance, typed as Any, on each invocation.
 */
package com.beldarex

import app.main.PreferenceStore

object SettingsFactory : () -> Any {
    override fun invoke(): Any = PreferenceStore
        .instance
}
