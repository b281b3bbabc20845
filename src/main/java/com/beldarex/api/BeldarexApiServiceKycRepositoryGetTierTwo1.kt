package com.beldarex.api

import com.beldarex.model.TierTwo
import kotlin.jvm.internal.PropertyReference1

/**
 * Read-only property reference to TierTwo.result; because it extends PropertyReference1, it
 * overrides get but has no set.
 */
internal object BeldarexApiServiceKycRepositoryGetTierTwo1 : PropertyReference1() {
    override fun get(receiver: Any?) = (receiver as TierTwo).result
    override fun getOwner() = TierTwo::class
    override val name get() = "result"
    /**
     * The getter descriptor returns the nested type TierTwo$Result.
     */
    override fun getSignature() = "getResult()Lcom/beldarex/model/TierTwo\$Result;"
}
