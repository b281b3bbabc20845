package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection

/**
 * A property reference to Response.Result.orderBook; get casts its receiver to Response.Result and
 * returns orderBook.
 */
internal object MarketRepositoryGetOrderBook2 :
        MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Response.Result::class.java), "orderBook", "getOrderBook()Lcom/beldarex/model/Response\$OrderBook;") {
    override fun get(receiver: Any?): Any? {
        return (receiver as Response.Result).orderBook
    }
}
