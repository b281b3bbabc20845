/*
 * Reads result from a Response through one shared reference object; the cast in get fails on null
 * or another type.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to Response::result.
object UserRepositoryUpdatePriceAlert1 : MutablePropertyReference1Impl(Response::class, "result",
        "getResult()Lcom/beldarex/model/Response\$Result;") {
    override fun get(receiver: Any?): Any? = (receiver as Response).result
}
