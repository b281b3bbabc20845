package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

/**
 * Same reference to Response.result as the other objects; the receiver must be a Response.
 */
internal object BeldarexApiServiceAccountRepositoryRegister1 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response).result
    override fun getOwner() = Response::class
    override fun getName() = "result"
    override fun getSignature() = "getResult()Lcom/beldarex/model/Response\$Result;"
}
