/*
 * Read-write property reference to the String message of Response.Account; get and set cast the
 * receiver to Response.Account first.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceAccountRepositoryVerify2FA3 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Account).message
    /**
     * A null or non-String value fails the cast to String and throws.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Response.Account).message = value as String }
    override fun getOwner() = Response.Account::class
    override val name get() = "message"
    override fun getSignature() = "getMessage()Ljava/lang/String;"
}
