package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

/**
 * Reads Response.result; any other receiver type fails the cast with ClassCastException.
 */
internal object BeldarexApiServiceAccountRepositoryGenerateDeviceId1 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response).result
    override fun getOwner() = Response::class
    override fun getName() = "result"
    override fun getSignature() = "getResult()Lcom/beldarex/model/Response\$Result;"
}
