/*
 * Read-write property reference to Response.result; get returns the receiver's result and set
 * overwrites it with the given Response.Result.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceAccountRepositoryLogin2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response).result
    override fun set(receiver: Any?, value: Any?) { (receiver as Response).result = value as Response.Result }
    override fun getOwner() = Response::class
    override val name get() = "result"
    /**
     * The descriptor names the JVM getter getResult and its return type, and it must agree with
     * name and with the type used in set.
     */
    override fun getSignature() = "getResult()Lcom/beldarex/model/Response\$Result;"
}
