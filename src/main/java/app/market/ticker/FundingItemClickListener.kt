/*
 * Forwards a row click to the holder's listener, passing the item that was captured when the row
 * was bound.
 */
package app.market.ticker

import android.view.View
import funding.loan.ui.PrivaLinItem

internal class FundingItemClickListener(
    private val holder: FundingCurrenciesAdapter.FundingCurrenciesHolder,
    private val item: PrivaLinItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.listener.onItemClick(item)
    }
}
