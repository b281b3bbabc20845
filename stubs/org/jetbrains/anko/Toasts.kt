// Stand-in for Anko (org.jetbrains.anko, anko-commons 0.10.x): Context.toast, which shows the toast
// and returns it.
@file:Suppress("unused", "NOTHING_TO_INLINE")
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

inline fun Context.toast(message: Int): Toast = Toast
        .makeText(this, message, Toast.LENGTH_SHORT)
        .apply { show() }

inline fun Context.toast(message: CharSequence): Toast = Toast
        .makeText(this, message, Toast.LENGTH_SHORT)
        .apply { show() }
