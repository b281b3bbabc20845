/*
 * LiveData observer for the selected trading pair. The trade button is enabled only while a pair
 * is present, and each non-null pair is set on the fragment and then posted to the positions
 * page's view model.
 */
package app.exchange

import androidx.lifecycle.Observer
import app.errors.codes.PositionsFragment
import com.beldarex.features.exchange.ExchangeFragment
import com.beldarex.model.TradingPair
import kotlinx.android.synthetic.main.fragment_exchange.*

internal class TradingPairObserver(private val fragment: ExchangeFragment) : Observer<TradingPair?> {

    override fun onChanged(data: TradingPair?) {
        fragment.exchange_trade_btn.isEnabled = data != null
        data?.let { pair ->
            fragment.setPair(pair)
            // Any exception while reaching the positions page is printed and swallowed; setPair
            // has already run by then.
            try {
                val adapter = fragment.pagerAdapter
                val page = if (adapter != null) {
                    val idx = ExchangeFragment.ExchangePages.POSITION_PAGE.idx
                    // Uses the saved position page, so the pair reaches the displayed instance.
                    adapter.pageFragments.get(idx)
                } else {
                    // Without a pager adapter there is no page, so nothing is posted.
                    null
                }
                (page as? PositionsFragment)?.viewModel?.tradingPair?.postValue(pair)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
