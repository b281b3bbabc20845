/*
 * Opens a transaction in a custom tab, building the link from a per-currency template or a fixed
 * explorer prefix.
 */
package app.enummap.transfer

import android.view.View
import app.common.openCustomTab
import app.main.MarketDataCache
import com.beldarex.BeldarexApp
import com.beldarex.features.wallet.history.Funds
import com.beldarex.exchange.R

class TxLinkClickListener(private val anchorView: View,
                          holder: FundsAdapter.ViewHolder,
                          private val funds: Funds) : View.OnClickListener {
    override fun onClick(v: View) {
        var url: String
        url = MarketDataCache.getCurrencyLabel(funds.currency)?.replace("{tx_hash}", funds.txHash) ?:
        ((when (funds.currency) {
            anchorView.context.getString(R.string.btc) -> "https://blockchain.info/tx/"
            anchorView.context.getString(R.string.usdt) -> "https://omniexplorer.info/lookuptx.aspx?txid="
            else -> "https://etherscan.io/tx/"
        }) + funds.txHash)
        // Opened with the application context rather than the anchor view's context.
        BeldarexApp.instance.applicationContext.openCustomTab(url)
    }
}
