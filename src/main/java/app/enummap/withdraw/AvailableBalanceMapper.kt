/*
 * Turns a balance record into its available amount, total minus on-order, formatted to that
 * currency's precision from MarketDataCache.
 */
package app.enummap.withdraw

import app.common.formatDoubleWithDigits
import app.main.MarketDataCache
import com.beldarex.model.Response
import io.reactivex.functions.Function
import java.math.RoundingMode

object AvailableBalanceMapper : Function<Any?, String> {

    /**
     * For example, total 10.5 and onOrder 2.25 give 8.25 before it is formatted with
     * RoundingMode.DOWN.
     */
    override fun apply(result: Any): String = (result as Response.Balances).run {
        (total.toDouble() - onOrder.toDouble()).formatDoubleWithDigits(
            MarketDataCache.getCurrencyPrecision(
                currency
            ), RoundingMode.DOWN, null, false
        )
    }
}
