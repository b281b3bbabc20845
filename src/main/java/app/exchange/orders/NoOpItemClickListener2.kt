/*
 * Item click listener whose handler does nothing, so taps on list rows have no effect.
 */
package app.exchange.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport

object NoOpItemClickListener2 : ItemClickSupport.OnItemClickListener {
    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {}
}
