/*
 * Read-write property reference to Response.Account.token typed as JwtPayload; its receiver is the
 * account that the ResendEmailVerification2 reference returns.
 */
package com.beldarex.api

import com.beldarex.model.JwtPayload
import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceAccountRepositoryResendEmailVerification3 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Account).token
    override fun set(receiver: Any?, value: Any?) { (receiver as Response.Account).token = value as JwtPayload }
    override fun getOwner() = Response.Account::class
    override val name get() = "token"
    /**
     * The descriptor gives JwtPayload's own class path in com.beldarex.model, with no Response$
     * prefix, because the type is not nested in Response.
     */
    override fun getSignature() = "getToken()Lcom/beldarex/model/JwtPayload;"
}
