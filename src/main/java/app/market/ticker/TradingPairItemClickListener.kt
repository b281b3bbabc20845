/*
 * Forwards a row click to the holder's listener, passing the ticker that was captured when the row
 * was bound.
 */
package app.market.ticker

import android.view.View
import app.campaign.TradingPairTicker

internal class TradingPairItemClickListener(
    private val holder: TradingPairsAdapter.TradingPairHolder,
    private val item: TradingPairTicker
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.listener.onItemClick(item)
    }
}
