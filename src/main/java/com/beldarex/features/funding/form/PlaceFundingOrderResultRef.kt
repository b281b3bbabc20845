/*
 * Exposes the result property of Response as a mutable property reference, so a holder can read or
 * replace a response's Response.Result through get and set without naming the property.
 */
package com.beldarex.features.funding.form

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Property reference to Response.result, used when placing a funding order
object PlaceFundingOrderResultRef : MutablePropertyReference1() {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Response::class.java)

    /**
     * The receiver must be a Response; a null or other receiver fails the cast with an exception.
     */
    override fun get(receiver: Any?): Any? = (receiver as Response).result

    /**
     * The value is cast to the non-null Response.Result type, so a null or a different type throws
     * instead of being assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response).result = value as Response.Result
    }

    override fun getSignature(): String = "getResult()Lcom/beldarex/model/Response\$Result;"

    override val name: String
        get() = "result"
}
