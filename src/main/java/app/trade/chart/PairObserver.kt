/*
 * Passes each non-null selected trading pair to ChartFragment.setTradingPair and ignores null
 * values.
 */
package app.trade.chart

import androidx.lifecycle.Observer
import com.beldarex.model.TradingPair

class PairObserver(fragment: ChartFragment) : Observer<Any?> {

    private val fragment = fragment

    override fun onChanged(o: Any?) {
        val tp = o as TradingPair? ?: return
        fragment.setTradingPair(tp)
    }
}
