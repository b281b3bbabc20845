package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1

internal object BeldarexApiServiceKycRepositoryGetTiersSummary1 : MutablePropertyReference1() {
    override fun get(receiver: Any?) = (receiver as Response).result
    override fun getOwner() = Response::class
    override fun getName() = "result"
    /**
     * Descriptor names the getter of Response.result, including the nested Result return type.
     */
    override fun getSignature() = "getResult()Lcom/beldarex/model/Response\$Result;"
}
