/*
 * Exposes the funding property of Response.Result as a mutable property reference, so a holder can
 * read or replace a result's funding order through get and set without naming the property.
 */
package com.beldarex.features.funding.form

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Property reference to Response.Result.funding, used when placing a funding order
object PlaceFundingOrderFundingRef : MutablePropertyReference1() {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Response.Result::class.java)

    /**
     * The receiver must be a Response.Result; a null or other receiver fails the cast with an
     * exception.
     */
    override fun get(receiver: Any?): Any? = (receiver as Response.Result).funding

    /**
     * The value is cast to the non-null Response.FundingOrder type, so a null or a different type
     * throws instead of being stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Response.Result).funding = value as Response.FundingOrder
    }

    override fun getSignature(): String = "getFunding()Lcom/beldarex/model/Response\$FundingOrder;"

    override val name: String
        get() = "funding"
}
