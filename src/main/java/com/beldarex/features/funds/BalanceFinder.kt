/*
 * Finds the first balance matching the given currency, as an RxJava mapping step.
 */
package com.beldarex.features.funds

import com.beldarex.model.Response

class BalanceFinder<T, R>(val currency: String) : io.reactivex.functions.Function<T, R?> {
    /**
     * Input must be a balance list; both casts are unchecked.
     */
    override fun apply(t: T): R? = findBalance(t as List<Response.Balances>) as R

    fun findBalance(it: List<Response.Balances>): Response.Balances?
            = it.find { it.currency == currency }
}
