/*
 * Read-write property reference to the kycTiers field of Response.Result; its KycTiers type comes
 * from com.beldarex.model and is not nested in Response.
 */
package com.beldarex.api

import com.beldarex.model.KycTiers
import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceKycRepositoryGetTiersSummary2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Result).kycTiers
    /**
     * A receiver of the wrong class, or a value that is not a KycTiers, makes the cast throw
     * before anything is assigned.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as Response.Result).kycTiers = value as KycTiers }
    override fun getOwner() = Response.Result::class
    override val name get() = "kycTiers"
    override fun getSignature() = "getKycTiers()Lcom/beldarex/model/KycTiers;"
}
