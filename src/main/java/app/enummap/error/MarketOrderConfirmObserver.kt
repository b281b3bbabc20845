/*
 * Whenever the event LiveData emits, whatever the value, opens a dialog confirming that the
 * current position will be closed with a market order. Its OK button runs ClosePositionCallback,
 * which reaches the view model through positionsFragment.
 */
package app.enummap.error

import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.beldarex.exchange.R
import com.beldarex.model.Side

class MarketOrderConfirmObserver(val positionsFragment: PositionsFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        val builder = MaterialDialog.Builder(positionsFragment.requireActivity())
        builder.theme(Theme.LIGHT)
        // The title template gets {type} replaced by the market order name and {source} by the
        // margin funds source.
        builder.title(positionsFragment.getString(R.string.exchange_trade_form_confirm_order_title).replace("{type}",
                positionsFragment.getString(R.string.exchange_open_order_market)).replace("{source}",
                positionsFragment.getString(R.string.exchange_funds_source_margin)))
        builder.negativeText(R.string.exchange_button_cancel)
        builder.positiveText(R.string.exchange_button_ok)
        // Without a position or base size, the dialog has no body. A positive size is closed with
        // an ASK and a negative one with a BID, with the minus sign stripped, so "-0.5" on
        // "BTC-USDT" reads as a BID of 0.5 BTC.
        positionsFragment.positionViewModel.positionLiveData.value?.let { position ->
            position.baseSize?.let { baseSize ->
                builder.content(positionsFragment.buildMarketOrderMessage((
                        if (baseSize.toFloat() > 0.0f)
                            Side.ASK
                        else
                            Side.BID),
                        baseSize.replace("-", ""),
                        positionsFragment.positionViewModel.positionLiveData.value?.tradingPairId?.substringBefore("-")))
            }
        }

        builder.onPositive(ClosePositionCallback(this))
        builder.show()
    }
}
