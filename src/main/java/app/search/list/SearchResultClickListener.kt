/*
 * Handles a tap on a search result: hides the keyboard, returns the tapped pair's id to the caller
 * under "trading_pair" with RESULT_OK, and finishes the search screen.
 */
package app.search.list

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.hideKeyboard
import app.main.ItemClickSupport
import com.beldarex.features.search.SearchActivity

class SearchResultClickListener(private val activity: SearchActivity)
    : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View) {
        recyclerView?.hideKeyboard()
        // Assumes the list is backed by SearchAdapter; a null RecyclerView throws here.
        val adapter = recyclerView!!.adapter as SearchAdapter
        val tradingPair = adapter.data[position]
        val result = Intent()
        result.putExtra("trading_pair", tradingPair.id)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
