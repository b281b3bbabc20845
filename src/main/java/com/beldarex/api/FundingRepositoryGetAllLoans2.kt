package com.beldarex.api

import com.beldarex.model.Response
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection

/**
 * A property reference to Response.Result.loans; get casts its receiver to Response.Result and
 * returns loans.
 */
internal object FundingRepositoryGetAllLoans2 :
        MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Response.Result::class.java), "loans", "getLoans()Ljava/util/List;") {
    override fun get(receiver: Any?): Any? {
        return (receiver as Response.Result).loans
    }
}
