/*
 * Read-write property reference to Response.Result.orderBook, whose value is the nested
 * Response.OrderBook type reached through a cast of the receiver.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceMarketRepositoryGetOrderBook2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Result).orderBook
    /**
     * A receiver that is not a Response.Result, or a value that is not a Response.OrderBook, makes
     * the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Response.Result).orderBook = value as Response.OrderBook }
    override fun getOwner() = Response.Result::class
    override val name get() = "orderBook"
    override fun getSignature() = "getOrderBook()Lcom/beldarex/model/Response\$OrderBook;"
}
