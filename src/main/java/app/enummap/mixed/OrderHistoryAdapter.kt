/*
 * Binds a mutable list of order-history records to list_item_orders rows and asks for more pages
 * as the user scrolls. Constructing it attaches a LoadMoreScrollListener to the given
 * RecyclerView, which reads loadMoreRequested and calls loadMoreListener; callers then append a
 * page with addOrderHistory or replace the whole list through the orderHistoryList setter. Each
 * row shows pair and funds source, side and type, a time, amount, status and a price chosen by
 * order type and state, coloured by side.
 */
package app.enummap.mixed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setTextColorRes
import com.beldarex.exchange.R
import com.beldarex.model.OrderHistory
import com.beldarex.model.Side
import com.beldarex.model.Source
import com.beldarex.model.State
import com.beldarex.model.Type
import kotlinx.android.synthetic.main.list_item_orders.view.*

class OrderHistoryAdapter
(listener: OnOrderItemChangeListener,

 orderHistoryList: MutableList<OrderHistory>,

 recyclerView: RecyclerView,

 loadMoreListener: OnLoadMoreListener

) : RecyclerView.Adapter<OrderHistoryAdapter.OrderItemHolder>() {

    // Replacing the list redraws every row; edits made directly to the held list are not
    // announced.
    var orderHistoryList = orderHistoryList
        set(newHistoryList) {
            field = newHistoryList
            notifyDataSetChanged()
        }

    // Appends in place and announces only the new range: with 10 rows and 5 added, positions 10 to
    // 14 are reported as inserted.
    fun addOrderHistory(addedHistoryList: List<OrderHistory>) {
        val orderSizeBeforeAdd = orderHistoryList.size
        orderHistoryList.addAll(addedHistoryList)
        notifyItemRangeInserted(orderSizeBeforeAdd, addedHistoryList.size)
    }

    var loadMoreListener = loadMoreListener
    // Set to true by LoadMoreScrollListener when it fires; it must be set back to false before
    // another load-more request can go out.
    var loadMoreRequested = false

    class OrderItemHolder(val mHolderView: View) : RecyclerView.ViewHolder(mHolderView)

    init {

        recyclerView.addOnScrollListener(LoadMoreScrollListener(this))

    }

    interface OnOrderItemChangeListener {


    }

    interface OnLoadMoreListener {

        fun onLoadMore()

    }

    override fun getItemCount(): Int = orderHistoryList.size

    override fun getItemId(position: Int): Long =
            orderHistoryList[position].orderId.hashCode().toLong()

    override fun onBindViewHolder(holder: OrderItemHolder, position: Int) {

        val item = orderHistoryList[position]
        holder.mHolderView.apply {

            // Reads as BASE / QUOTE - source, with the source label taken from the exchange or
            // margin string.
            trading_pair.text =
                    StringBuilder()
                            .append(item.tradingPair.base)
                            .append(" / ")
                            .append(item.tradingPair.quote)
                            .append(" - ")
                            .append(
                                    when (item.source) {
                                        Source.EXCHANGE -> context.getString(R.string.exchange_funds_source_exchange)
                                        Source.MARGIN -> context.getString(R.string.exchange_funds_source_margin)
                                    }
                            )
                            .toString()

            market_name.text =
                    StringBuilder()
                            .append(item.sideString)
                            .append(" - ")
                            .append(item.typeString)
                            .toString()

            // Closed orders show their completion time, all others their creation time.
            system_time.text =
                    if (item.isClosed) item.formattedCompleteTime
                    else item.formattedCreateTime

            amount_value.text = item.formattedAmount

            // Stop-limit orders show the stop price row and relabel the main price as the limit
            // price, while other types hide it; both branches set every field because row holders
            // are recycled.
            if (item.type == Type.LIMIT_STOP) {

                stop_price_value.visibility = View.VISIBLE

                stop_price_label.visibility = View.VISIBLE

                price_label.text = context.getString(R.string.exchange_trade_form_limit_price)



                stop_price_value.text = item.formattedStopPrice


            } else {

                stop_price_value.visibility = View.GONE

                stop_price_label.visibility = View.GONE

                price_label.text =

                        context.getString(R.string.exchange_open_order_price)

            }

            // Rejected orders and open market orders show N/A, open stop orders show their stop
            // price, and all other orders show the order price.
            price_value.text =

                    if (item.status == State.REJECTED || (item.type == Type.MARKET && item.isOpen)) {

                        "N/A"

                    } else if (item.type == Type.STOP && item.isOpen) {

                        item.formattedStopPrice

                    } else {

                        item.formattedPrice

                    }

            status_value.text = item.statusString

            // Bid rows are green and every other side red, for both the side label and the amount.
            market_name.setTextColorRes(
                    if (item.side == Side.BID) R.color.cobinGreen else R.color.cobinRed
            )

            amount_value.setTextColorRes(
                    if (item.side == Side.BID) R.color.cobinGreen else R.color.cobinRed
            )


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_orders, parent, false)

        return OrderItemHolder(inflatedView)
    }
}
