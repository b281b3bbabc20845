package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceAccountRepositoryLogin2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response).result
    override fun getOwner() = Response::class
    override fun getName() = "result"
    /**
     * The $ in the descriptor is escaped so Kotlin does not treat it as a string template.
     */
    override fun getSignature() = "getResult()Lcom/beldarex/model/Response\$Result;"
}
