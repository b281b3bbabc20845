/*
 * Wraps the token property of Response.Account as a reflective mutable property holding a
 * JwtPayload, read and written after casting the receiver to Response.Account.
 */
package com.beldarex.api

import com.beldarex.model.JwtPayload
import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.KDeclarationContainer

// Property reference Response.Account::token
object Enable2FAToken : MutablePropertyReference1() {
    override fun getOwner(): KDeclarationContainer {
        return Response.Account::class
    }

    override val name: String
        get() {
            return "token"
        }

    override fun getSignature(): String {
        return "getToken()Lcom/beldarex/model/JwtPayload;"
    }

    override fun get(receiver: Any?): Any? {
        // A null receiver, or one that is not a Response.Account, makes this cast throw instead of
        // returning null.
        return (receiver as Response.Account).token
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response.Account).token = value as JwtPayload
    }
}
