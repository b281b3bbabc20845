/*
 * Wraps the token property of Response.Account as a reflective mutable property holding a
 * JwtPayload, reading and writing it after casting the receiver to Response.Account.
 */
package com.beldarex.api

import com.beldarex.model.JwtPayload
import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.KDeclarationContainer

// Property reference Response.Account::token
object CheckDeviceVerificationToken : MutablePropertyReference1() {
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
        return (receiver as Response.Account).token
    }

    /**
     * The receiver must be a Response.Account and the value a non-null JwtPayload; either failed
     * cast throws before the property changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response.Account).token = value as JwtPayload
    }
}
