/*
 * Read-write property reference to Response.Account.token, whose value is a JwtPayload rather than
 * a type nested in Response; get and set reach it by casting the receiver to Response.Account.
 */
package com.beldarex.api

import com.beldarex.model.JwtPayload
import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceAccountRepositoryRegister3 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Account).token
    /**
     * Any value that is not a JwtPayload, null included, makes the cast throw, so token cannot be
     * cleared through this reference.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Response.Account).token = value as JwtPayload }
    override fun getOwner() = Response.Account::class
    override val name get() = "token"
    /**
     * Descriptor returns JwtPayload from com.beldarex.model, not a type nested in Response.
     */
    override fun getSignature() = "getToken()Lcom/beldarex/model/JwtPayload;"
}
