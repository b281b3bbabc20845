/*
 * DiffUtil callback for two lists of TradeItem. Rows count as the same item when their prices
 * match, and as unchanged when the items are equal. The change payload is a Bundle holding only
 * the fields that differ, keyed by field name, or null when none of the compared fields differ.
 */
package app.trade.orderbook

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.beldarex.model.TradeItem

class TradeDiffCallback(private val oldData: List<TradeItem>, private val newData: List<TradeItem>) : DiffUtil.Callback() {

  override fun getOldListSize() = oldData.size

  /**
   * Identity is by price alone, so two different trades at the same price are matched as one row.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return (oldData[oldItemPosition].price == newData[newItemPosition].price)
  }

  override fun getNewListSize() = newData.size

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldData[oldItemPosition] == newData[newItemPosition]
  }

  /**
   * tradingPair is not compared. makerSide is stored as its enum name, and the other fields as
   * their strings.
   */
  override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
    val oldProject = oldData[oldItemPosition]
    val newProject = newData[newItemPosition]

    val diff = Bundle()
    if (newProject.id != oldProject.id) {
      diff.putString("id", newProject.id)
    }
    if (newProject.time != oldProject.time) {
      diff.putString("time", newProject.time)
    }
    if (newProject.price != oldProject.price) {
      diff.putString("price", newProject.price)
    }
    if (newProject.amount != oldProject.amount) {
      diff.putString("amount", newProject.amount)
    }
    if (newProject.makerSide != oldProject.makerSide) {
      diff.putString("makerSide", newProject.makerSide.name)
    }
    // Returning null means no partial payload, so the row is rebound in full.
    if (diff.isEmpty) return null

    return diff
  }
}
