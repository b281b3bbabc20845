/*
 * On a tap, hides the keyboard, reads the pair at that position from the adapter's list, closes
 * the search screen with a back press, then asks MainActivity to open the pair, tagged as coming
 * from Search.
 */
package app.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.hideKeyboard
import com.beldarex.AppEventsConstants
import com.beldarex.MainActivity

class SearchItemClickListener(private val fragment: SearchFragment) : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        recyclerView.hideKeyboard()
        val pairs = (recyclerView.adapter as TradingPairAdapter).items[position]
        (fragment.activity as? MainActivity)?.onBackPressed()
        (fragment.activity as? MainActivity)?.openTradingPair(pairs.id, AppEventsConstants.Source.Search)
    }

}
