/*
 * Reads order from a Response.Result through a singleton reference. get expects the Result rather
 * than the whole Response, and any other receiver throws.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to Response.Result::order.
object TradingRepositoryClosePosition2 : MutablePropertyReference1Impl(Response.Result::class, "order",
        "getOrder()Lcom/beldarex/model/Response\$Order;") {
    override fun get(receiver: Any?): Any? = (receiver as Response.Result).order
}
