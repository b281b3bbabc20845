/*
 * Exposes the account property of Response.Result as a mutable property reference. get and set
 * cast the receiver to Response.Result, and the other members report the owning class, name and
 * getter signature.
 */
package com.beldarex.features.accounts

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ChangePasswordAccountRef1 : MutablePropertyReference1() {
    override fun get(receiver: Any?): Any? = (receiver as Response.Result).account

    /**
     * The value must be a non-null Response.Account, or the cast fails before anything is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response.Result).account = value as Response.Account
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Response.Result::class.java)

    override val name: String get() = "account"

    override fun getSignature(): String = "getAccount()Lcom/beldarex/model/Response\$Account;"
}
