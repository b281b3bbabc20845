/*
 * Finishes the remaining-limit display once an exchange rate arrives. It converts the constructor
 * amount, given in BTC or USD, into the withdrawal currency and appends the result to the limit
 * text. It then hides the progress bar and fires loadingFinishedEvent.
 */
package app.enummap.withdraw

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.common.formatDoubleWithDigits
import app.main.MarketDataCache
import com.beldarex.exchange.R
import com.beldarex.model.Response

class ExchangeRateConsumer(private val fragment: WithdrawalFragment, private val amount: Double,
                           private val isBtcUnit: Boolean, private var remainingText: String,
                           private val currencyCode: String) : io.reactivex.functions.Consumer<Response.ExchangeRate> {

    override fun accept(rate: Response.ExchangeRate) {
        val rateVal = if (isBtcUnit) rate.priceBtc else rate.priceUsd
        // The amount is divided by the unit price. For example, 0.5 BTC at a priceBtc of 0.01
        // gives 50 units, formatted to the currency's cached precision.
        val amountString = (amount / rateVal.toDouble()).formatDoubleWithDigits(MarketDataCache.getCurrencyPrecision(currencyCode), null, null, false)
        remainingText = remainingText.plus("\n    \u2248 ${amountString} $currencyCode")
        // The text is written only when it differs from what is already shown.
        if (fragment.requireView().findViewById<TextView>(R.id.withdrawal_remaining).text != remainingText) {
            fragment.requireView().findViewById<TextView>(R.id.withdrawal_remaining).text = remainingText
        }
        fragment.requireView().findViewById<ProgressBar>(R.id.loading_progressbar).visibility = View.GONE
        fragment.viewModel.loadingFinishedEvent.notifyEmpty()
    }
}
