/*
 * Read-write property reference to Response.Result.account; its Response.Account value is the
 * receiver type that the Register3 reference casts to.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceAccountRepositoryRegister2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Result).account
    /**
     * Both casts are unchecked until run time, so a wrong receiver or value throws at the point of
     * the call.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Response.Result).account = value as Response.Account }
    override fun getOwner() = Response.Result::class
    override val name get() = "account"
    override fun getSignature() = "getAccount()Lcom/beldarex/model/Response\$Account;"
}
