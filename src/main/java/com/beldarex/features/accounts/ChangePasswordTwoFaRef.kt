/*
 * Exposes the twoFa property of Response.Result, typed Response.TwoFARequire, as a mutable
 * property reference. get and set cast the receiver before access, and the remaining overrides
 * name the owner class, property and getter.
 */
package com.beldarex.features.accounts

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ChangePasswordTwoFaRef : MutablePropertyReference1() {
    override fun get(receiver: Any?): Any? = (receiver as Response.Result).twoFa

    /**
     * The cast fails if the value is null or is not a Response.TwoFARequire.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response.Result).twoFa = value as Response.TwoFARequire
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Response.Result::class.java)

    override val name: String get() = "twoFa"

    override fun getSignature(): String = "getTwoFa()Lcom/beldarex/model/Response\$TwoFARequire;"
}
