package app.trade.editorder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderHistoryBinding
import com.beldarex.model.OrderHistory
import com.beldarex.model.State

/**
 * The list is shared, and callers that change it directly must notify the adapter themselves.
 */
class OrderHistoryAdapter(val orders: MutableList<OrderHistory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun upsertOrder(order: OrderHistory) {
        // check if the order exists in the current list
        // if it does, update it, otherwise add it to head.
        val index = orders.indexOfFirst { it.orderId == order.orderId }
        if (index < 0) {
            // not found
            if (arrayOf(State.NEW, State.QUEUED, State.OPEN).contains(order.status) && order.timestamp > System.currentTimeMillis().minus(10_000)) {
                // only add open orders from the last 10 seconds to the list
                orders.add(0, order)
                notifyItemRangeInserted(0, 1)
            }
        } else if (order.isOpen) {
            // found and open
            orders[index] = order
            notifyItemRangeChanged(index, 1)
        } else if (order.isClosed) {
            // order just got closed, remove from list.
            orders.removeAt(index)
            notifyItemRangeRemoved(index, 1)
        }
    }

    /**
     * startPos is taken before adding, so 10 rows plus a page of 5 notifies positions 10 to 14.
     */
    fun appendOrders(orders: List<OrderHistory>) {
        val startPos = this.orders.size
        this.orders.addAll(orders)
        notifyItemRangeInserted(startPos, orders.size)
    }

    /**
     * Orders that are not closed are ignored, so this list only gains finished orders.
     */
    fun prependClosedOrder(order: OrderHistory) {
        if (order.isClosed) {
            orders.add(0, order)
            notifyItemRangeInserted(0, 1)
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates OrderViewHolder, so this cast holds.
        holder as OrderViewHolder
        val order = orders[position]
        holder.binding.setHistory(order)
        // Binds immediately so a recycled row never shows the previous order for a frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val orderBinding = OrderHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(orderBinding)
    }

}
