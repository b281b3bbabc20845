/*
 * Wraps the account property of Response.Result as a reflective mutable property, with get and set
 * casting the receiver to Response.Result before use.
 */
package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.KDeclarationContainer

// Property reference Response.Result::account
object ConfirmDeviceAccount : MutablePropertyReference1() {
    override fun getOwner(): KDeclarationContainer {
        return Response.Result::class
    }

    override val name: String
        get() {
            return "account"
        }

    override fun getSignature(): String {
        return "getAccount()Lcom/beldarex/model/Response\$Account;"
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as Response.Result).account
    }

    /**
     * The receiver must be a Response.Result and the value a non-null Response.Account; a failed
     * cast throws before anything is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response.Result).account = value as Response.Account
    }
}
