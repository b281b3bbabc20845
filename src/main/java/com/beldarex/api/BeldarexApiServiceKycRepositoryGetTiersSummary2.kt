package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceKycRepositoryGetTiersSummary2 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response.Result).kycTiers
    override fun getOwner() = Response.Result::class
    override fun getName() = "kycTiers"
    /**
     * KycTiers is a top-level model class, not nested in Response, per the descriptor.
     */
    override fun getSignature() = "getKycTiers()Lcom/beldarex/model/KycTiers;"
}
