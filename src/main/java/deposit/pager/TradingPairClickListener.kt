/*
 * On a tapped row, looks up the pair id in the view's tickerItems and starts the main activity
 * with /trade/ followed by that id.
 */
package deposit.pager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import app.common.startMainActivity

class TradingPairClickListener(private val tradingPairsView: CurrencyPageView) :
  ItemClickSupport.OnItemClickListener {

  override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
    val tradingPair = tradingPairsView.tickerItems[position].tradingPairId
    tradingPairsView.context.startMainActivity(
      "/trade/" + tradingPair)
  }
}
