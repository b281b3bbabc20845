/*
 * Handles a tap on a search-list row by returning that row's trading pair id to the caller as a
 * result, then closing the picker activity.
 */
package account.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import app.search.list.SearchAdapter
import com.beldarex.features.accounts.ChooseTradingPairActivity

class TradingPairPickListener constructor(val activity: ChooseTradingPairActivity) :
        ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View?) {
        // The cast throws unless the list is backed by a SearchAdapter, and position indexes that
        // adapter's data directly.
        val adapter = recyclerView.adapter as SearchAdapter
        val pair = adapter.data[position]
        val intent = Intent()
        // Every hyphen is replaced, so an id such as "BTC-USD" is returned under "trading_pair" as
        // "BTC/USD".
        intent.putExtra("trading_pair", pair.id.replace("-", "/"))
        // The result must be set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
