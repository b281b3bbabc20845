/*
 * Shows a currency's daily withdrawal limit and works out how much of it is left. The limit and
 * its unit are picked first, then the limit text is set, then the remainder is computed. Crypto
 * codes pass the remainder to fragment.updateRemainingLimit. Codes present in
 * WalletTabsFragment.currenciesByCode end loading here instead, by hiding the progress bar and
 * firing loadingFinishedEvent.
 */
package app.enummap.withdraw

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.common.formatDoubleWithDigits
import app.enummap.wallet.WalletTabsFragment
import com.beldarex.exchange.R
import com.beldarex.model.Response

class WithdrawalLimitConsumer(private val fragment: WithdrawalFragment, private val currencyCode: String) : io.reactivex.functions.Consumer<Response.WithdrawalLimit> {

    override fun accept(limits: Response.WithdrawalLimit) {
        val fiat = WalletTabsFragment.currenciesByCode.containsKey(currencyCode)
        val isLimitUnitBtc: Boolean
        val dailyLimit: String
        val btcLimit = limits.dailyCryptoWithdrawalBtcLimit
        // Codes in currenciesByCode take the fiat USD limit. Otherwise a present BTC limit wins,
        // and without one the crypto USD limit is used, with the unit flag decided by a threshold
        // of 100.
        if (fiat) {
            isLimitUnitBtc = false
            dailyLimit = limits.dailyFiatWithdrawalUsdLimit
        } else if (btcLimit == null) {
            isLimitUnitBtc = limits.dailyCryptoWithdrawalUsdLimit.toDouble() < 100.0
            dailyLimit = limits.dailyCryptoWithdrawalUsdLimit
        } else {
            isLimitUnitBtc = true
            dailyLimit = btcLimit
        }
        // Throws NumberFormatException if the chosen limit string is not numeric.
        val dailyLimitValue = dailyLimit.toDouble()
        fragment.requireView().findViewById<TextView>(R.id.withdrawal_daily_limit).text = fragment.getString(R.string.exchange_funds_daily_withdrawal_limit_mobile,
                dailyLimitValue.formatDoubleWithDigits(2, null, null, false),
                if (isLimitUnitBtc) WalletTabsFragment.BTC else WalletTabsFragment.USD)
        // For a BTC limit the BTC withdrawn figure is preferred, falling back to USD; e.g. limit 2
        // minus withdrawn 0.5 leaves 1.5.
        val usedLimit = if (isLimitUnitBtc) limits.dailyCryptoBtcWithdrawn ?: limits.dailyCryptoUsdWithdrawn
                else limits.dailyCryptoUsdWithdrawn
        val rem = dailyLimitValue - usedLimit.toDouble()
        // Only crypto codes reach the exchange-rate step through updateRemainingLimit.
        if (!fiat) {
            fragment.updateRemainingLimit(currencyCode, rem, isLimitUnitBtc)
        } else {
            fragment.requireView().findViewById<ProgressBar>(R.id.loading_progressbar).visibility = View.GONE
            fragment.viewModel.loadingFinishedEvent.notifyEmpty()
        }
    }
}
