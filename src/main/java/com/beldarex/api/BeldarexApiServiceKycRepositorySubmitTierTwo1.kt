package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

/**
 * Receiver must be a Response; its result is returned as typed by Response.result.
 */
internal object BeldarexApiServiceKycRepositorySubmitTierTwo1 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response).result
    override fun getOwner() = Response::class
    override fun getName() = "result"
    override fun getSignature() = "getResult()Lcom/beldarex/model/Response\$Result;"
}
