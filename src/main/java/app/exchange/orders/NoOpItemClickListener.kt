/*
 * Item click listener that ignores every click, for lists whose rows need no tap action.
 */
package app.exchange.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport

object NoOpItemClickListener : ItemClickSupport.OnItemClickListener {
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // Clicks are ignored
    }
}
