/*
 * Read-write property reference to Response.result; its Response.Result value is the receiver type
 * that the UpdatePhone2 reference casts to.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceKycRepositoryUpdatePhone1 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response).result
    /**
     * Passing a value of any other type makes the cast to Response.Result throw.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Response).result = value as Response.Result }
    override fun getOwner() = Response::class
    override val name get() = "result"
    override fun getSignature() = "getResult()Lcom/beldarex/model/Response\$Result;"
}
