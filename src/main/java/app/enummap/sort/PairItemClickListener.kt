/*
 * Handles a tap in the pair list. It returns the tapped pair's tradingPairId to the caller under
 * the "trading_pair" extra with RESULT_OK, closes the selector and hides the keyboard.
 */
package app.enummap.sort

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import app.common.hideKeyboard
import com.beldarex.features.trade.selector.TradingPairSelectorActivity

internal class PairItemClickListener(private val activity: TradingPairSelectorActivity) : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // The position indexes activity.tickers, which PairListObserver fills with the same list
        // the adapter shows.
        val pair = activity.tickers[position]
        val data = Intent().apply { putExtra("trading_pair", pair.tradingPairId) }
        activity.setResult(Activity.RESULT_OK, data)

        activity.finish()

        activity.window.decorView.rootView.hideKeyboard()
    }
}
