/*
 * Reduces a response to the currency names of its quote currencies, in list order. An empty list
 * maps to an empty list.
 */
package com.beldarex.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

internal object QuoteCurrenciesMapper : Function<Response, List<String>> {

    override fun apply(it: Response): List<String> {
        return extractQuoteCurrencies(it)
    }

    private fun extractQuoteCurrencies(it: Response): List<String> {
        return it.result.quoteCurrencies.map(Response.QuoteCurrencies::currency)
    }
}
