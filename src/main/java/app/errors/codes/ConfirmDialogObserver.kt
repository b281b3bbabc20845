/*
 * Shows a light-themed dialog asking to confirm a market order on margin whenever the observed
 * value changes; the value itself is ignored. The message comes from the fragment's position: the
 * base size sets the side and the amount, and the pair id before its first "-" sets the currency.
 * OK hands off to OrderConfirmButtonCallback.
 */
package app.errors.codes

import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.beldarex.exchange.R
import com.beldarex.model.Side

class ConfirmDialogObserver(val fragment: PositionsFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val builder = MaterialDialog.Builder(fragment.requireActivity())
        builder.theme(Theme.LIGHT)
        val type = fragment.getString(R.string.exchange_trade_form_confirm_order_title)
                .replace("{type}", fragment.getString(R.string.exchange_open_order_market))
                .replace("{source}", fragment.getString(R.string.exchange_funds_source_margin))
        builder.title(type)
        builder.negativeText(R.string.exchange_button_cancel)
        builder.positiveText(R.string.exchange_button_ok)
        // Without a position or base size, the dialog still shows, just with no content.
        fragment.viewModel.position.value?.baseSize?.let {
            var side = Side.BID
            // A positive size such as "0.5" gives ASK, while zero or "-0.5" keeps BID.
            if ((it.toFloat()) > 0 ) {
                side = Side.ASK
            }
            // Only the sign is stripped, so "-0.5" becomes "0.5".
            val amount = it.replace("-", "")
            val currency = fragment.viewModel.position.value?.tradingPairId?.substringBefore("-")
            builder.content(fragment.buildMarketOrderMessage(side, amount, currency))
        }
        builder.onPositive(OrderConfirmButtonCallback(this))
        builder.show()
    }
}
