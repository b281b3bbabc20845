/*
 * RecyclerView adapter that binds each Trade in a caller-owned mutable list to a list_item_trades
 * row. Each row shows the price, colored by side, the size, formatted to the pair's decimals, and
 * the time. prependTrades changes the list directly and sends no notification, so the caller must
 * report the inserted range itself.
 */
package app.trading.sides

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.model.Side
import com.beldarex.widget.ColoredTextView

class TradeAdapter(var mTradeList: MutableList<Trade>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun prependTrades(list: List<Trade>) {
        this.mTradeList.addAll(0, list)
    }

    override fun getItemCount() = mTradeList.size

    /**
     * The item id is the hash code of tradeId, widened to Long.
     */
    override fun getItemId(position: Int) = mTradeList[position].tradeId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TradeItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_trades, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as TradeItemViewHolder) {

        val trade = mTradeList[position]

        val view: View = holder.mHolderView

        with(view.findViewById<TextView>(R.id.price)) { text = trade.price }

        with(view.findViewById<ColoredTextView>(R.id.amount)) {
            setValue(
                    valueString = trade.size,
                    decimals = trade.tradingPair.minBaseUnitScale() ?: 8
            )
        }

        with(view.findViewById<TextView>(R.id.time)) {
            text = trade.formattedTime
        }

        // The color is set on every bind because rows are recycled, so a reused row would
        // otherwise keep the previous trade's color.
        when (trade.side) {
            Side.BID -> {
                view.findViewById<TextView>(R.id.price).setTextColor(ContextCompat.getColor(view.context, R.color.cobinGreen))
            }

            Side.ASK -> {
                view.findViewById<TextView>(R.id.price).setTextColor(ContextCompat.getColor(view.context, R.color.cobinRed))
            }
        }
    }

    class TradeItemViewHolder(val mHolderView: View) : RecyclerView.ViewHolder(mHolderView)
}
