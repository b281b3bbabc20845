/*
 * Exposes the message property of Response.Account as a mutable property reference. Reads and
 * writes go through casts of the receiver to Response.Account, and the owner, name and signature
 * describe that property.
 */
package com.beldarex.features.accounts

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ChangePasswordMessageRef : MutablePropertyReference1() {
    override fun get(receiver: Any?): Any? = (receiver as Response.Account).message

    /**
     * Only a non-null String can be stored; a null or other type fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response.Account).message = value as String
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Response.Account::class.java)

    override val name: String get() = "message"

    override fun getSignature(): String = "getMessage()Ljava/lang/String;"
}
