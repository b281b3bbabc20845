/*
 * Reads position from a Response.Result through a singleton reference. get casts its receiver to
 * Result, so a whole Response or null throws.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to Response.Result::position.
object TradingRepositoryGetPosition2 : MutablePropertyReference1Impl(Response.Result::class, "position",
        "getPosition()Lcom/beldarex/model/Response\$Position;") {
    override fun get(receiver: Any?): Any? = (receiver as Response.Result).position
}
