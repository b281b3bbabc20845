/*
 * Reads preferences from a Response.Result through a singleton reference. get casts to Result, so
 * passing the whole Response or null throws.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to Response.Result::preferences.
object UserRepositoryGetPreferences2 : MutablePropertyReference1Impl(Response.Result::class, "preferences",
        "getPreferences()Lcom/beldarex/model/Preference;") {
    override fun get(receiver: Any?): Any? = (receiver as Response.Result).preferences
}
