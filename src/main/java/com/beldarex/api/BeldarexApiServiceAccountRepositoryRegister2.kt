package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

/**
 * Receiver is cast to Response.Result, not Response; passing the outer response throws
 * ClassCastException.
 */
internal object BeldarexApiServiceAccountRepositoryRegister2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Result).account
    override fun getOwner() = Response.Result::class
    override fun getName() = "account"
    override fun getSignature() = "getAccount()Lcom/beldarex/model/Response\$Account;"
}
