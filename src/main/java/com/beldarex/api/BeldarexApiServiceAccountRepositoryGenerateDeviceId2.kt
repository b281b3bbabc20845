package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceAccountRepositoryGenerateDeviceId2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Result).account
    override fun getOwner() = Response.Result::class
    override fun getName() = "account"
    /**
     * JVM descriptor: getAccount takes no arguments and returns the nested Response$Account type.
     */
    override fun getSignature() = "getAccount()Lcom/beldarex/model/Response\$Account;"
}
