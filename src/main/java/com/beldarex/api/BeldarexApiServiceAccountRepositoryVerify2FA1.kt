/*
 * Read-write property reference to Response.result; get and set cast the untyped receiver to
 * Response before reading or assigning its result.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceAccountRepositoryVerify2FA1 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response).result
    /**
     * set throws if the value is not a Response.Result.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Response).result = value as Response.Result }
    override fun getOwner() = Response::class
    override val name get() = "result"
    override fun getSignature() = "getResult()Lcom/beldarex/model/Response\$Result;"
}
