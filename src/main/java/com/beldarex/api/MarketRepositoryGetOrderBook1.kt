package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection

/**
 * A property reference to Response.result; get casts its receiver to Response and returns result.
 */
internal object MarketRepositoryGetOrderBook1 :
        MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Response::class.java), "result", "getResult()Lcom/beldarex/model/Response\$Result;") {
    override fun get(receiver: Any?): Any? {
        return (receiver as Response).result
    }
}
