/*
 * Reads the positions list from a Response.Result through a singleton reference. The receiver must
 * already be the Result, or the cast in get throws.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to Response.Result::positions.
object TradingRepositoryGetAllOpenPositions2 : MutablePropertyReference1Impl(Response.Result::class, "positions",
        "getPositions()Ljava/util/List;") {
    override fun get(receiver: Any?): Any? = (receiver as Response.Result).positions
}
