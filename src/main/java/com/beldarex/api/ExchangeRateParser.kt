/*
 * Parses a raw JSON reply into an exchange rate by taking the element under the top-level "result"
 * key and binding it with Gson.
 */
package com.beldarex.api

import com.beldarex.model.Response
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.functions.Function

internal object ExchangeRateParser : Function<String, Response.ExchangeRate> {

    override fun apply(it: String): Response.ExchangeRate {
        return parseExchangeRate(it)
    }

    private fun parseExchangeRate(it: String): Response.ExchangeRate {
        // Throws if the body is not a JSON object.
        val exchangeRate = JsonParser().parse(it).asJsonObject.get("result")
        return Gson().fromJson(exchangeRate, Response.ExchangeRate::class.java)
    }
}
