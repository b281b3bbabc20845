/*
 * Wraps the message property of Response.Account as a reflective mutable String property, read and
 * written after casting the receiver to Response.Account.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.KDeclarationContainer

// Property reference Response.Account::message
object ForgotPasswordMessage : MutablePropertyReference1() {
    override fun getOwner(): KDeclarationContainer {
        return Response.Account::class
    }

    override val name: String
        get() {
            return "message"
        }

    override fun getSignature(): String {
        return "getMessage()Ljava/lang/String;"
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as Response.Account).message
    }

    /**
     * The receiver must be a Response.Account and the value a non-null String; a null value or any
     * other type throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response.Account).message = value as String
    }
}
