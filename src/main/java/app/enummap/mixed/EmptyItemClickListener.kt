/*
 * Stateless item-click listener that ignores every tap, for lists that need a listener but no
 * click action.
 */
package app.enummap.mixed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport

object EmptyItemClickListener : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // Empty implementation
    }
}
