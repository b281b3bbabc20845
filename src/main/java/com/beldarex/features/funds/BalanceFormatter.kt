/*
 * Turns a balance into display text for its available amount, as an RxJava mapping step, using the
 * shared per-currency precision.
 */
package com.beldarex.features.funds

import com.beldarex.extensions.roundToPrecision
import com.beldarex.features.exchange.CurrencyPrecisions
import com.beldarex.model.Response
import java.math.RoundingMode

object BalanceFormatter : io.reactivex.functions.Function<Response.Balances, String> {
    override fun apply(t: Response.Balances): String = formatAvailable(t)

    // Available amount (total minus on order), rounded down to the currency's precision.
    fun formatAvailable(balances: Response.Balances): String
            = (balances.total.toDouble() - balances.onOrder.toDouble())
            .roundToPrecision(CurrencyPrecisions.getPrecision(balances.currency), RoundingMode.DOWN, null, useGrouping = false)
}
