/*
 * Shows one side of an order book in a RecyclerView, one row per OrderBookItem with price, amount,
 * running total and a depth bar. updateDepth diffs the current list against a new one with
 * DepthDiffCallback, swaps the list in and dispatches the result, so only inserted, removed, moved
 * or changed rows are rebound. Changed rows that carry a payload take the partial bind, which
 * rewrites the named fields and can flash amount and total; every other bind is the full one.
 */
package app.model.summary

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.animateTextColor
import com.beldarex.exchange.R
import com.beldarex.model.OrderBookItem
import com.beldarex.model.Side
import com.beldarex.model.TradingPair

/**
 * side picks the row layout and the flash color for every row, while each bar's tint comes from
 * the item's own side.
 */
class DepthAdapter(var tradingPair: TradingPair,
                   var depthItems: List<OrderBookItem>,
                   private val side: Side)
    : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * The holder keeps only the row view, so every bind looks its children up by id again.
     */
    class DepthItemHolder(val mHolderView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(mHolderView)

    override fun getItemCount(): Int {
        return depthItems.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates DepthItemHolder, so this cast holds for holders from
        // this adapter.
        val view = (holder as DepthItemHolder)
        val depth = depthItems[position]

        view.mHolderView.findViewById<TextView>(R.id.price).text = depth.price
        view.mHolderView.findViewById<TextView>(R.id.amount).text = depth.amount
        view.mHolderView.findViewById<TextView>(R.id.accumulate).text = depth.total

        val bar = view.mHolderView.findViewById<ProgressBar>(R.id.bar)
        // depth is used as the progress value as is; ProgressBar clamps it into its own min..max
        // range.
        bar.progress = depth.depth
        // SRC_IN keeps the drawable's shape and paints it in the side's color, transparent10Red
        // for BID rows and transparent10Green for ASK rows.
        bar.progressDrawable.setColorFilter(when (depth.side) {
            Side.BID -> ContextCompat.getColor(bar.context, R.color.transparent10Red)
            Side.ASK -> ContextCompat.getColor(bar.context, R.color.transparent10Green)
        }, PorterDuff.Mode.SRC_IN)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout follows the adapter's side, not the item's, so all rows of one adapter share
        // one layout.
        val view = when (side) {
            Side.BID -> inflater.inflate(R.layout.depth_buy_item, parent, false)
            Side.ASK -> inflater.inflate(R.layout.depth_sell_item, parent, false)
        }
        return DepthItemHolder(view)
    }

    /**
     * Partial bind. The payloads are the Bundles built by DepthDiffCallback; the keys of every
     * queued one are applied.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val view = (holder as DepthItemHolder)
        if (payloads.isEmpty()) onBindViewHolder(view, position) else {
            // Several queued payloads are merged into one key set; the bundle values are never
            // read, because the texts come from depthItems at this position.
            val bundle = Bundle().apply { payloads.forEach { putAll(it as Bundle) } }

            // The flash starts from the side's color and goes to gray.
            val amountTextColor = when (side) {
                Side.BID -> R.color.cobinRed
                Side.ASK -> R.color.cobinGreen
            }

            // Only an amount change at an unchanged price is highlighted
            val shouldAnimate = bundle.keySet().contains("amount") && !bundle.keySet().contains("price")

            // Example: old amount 2 and total 5, new amount 3 and total 6 at the same price give
            // the keys amount and total, so both texts are set and both flash.
            bundle.keySet().forEach {
                val item = depthItems[position]

                when (it) {
                    "price" -> view.itemView.findViewById<TextView>(R.id.price).text = item.price
                    "amount" -> {
                        val amountView = view.itemView.findViewById<TextView>(R.id.amount)
                        amountView.text = item.amount
                        if (shouldAnimate) {
                            amountView.animateTextColor(amountTextColor, R.color.gray)
                        }
                    }

                    "total" -> {
                        val totalView = view.itemView.findViewById<TextView>(R.id.accumulate)
                        totalView.text = item.total
                        if (shouldAnimate) {
                            totalView.animateTextColor(amountTextColor, R.color.gray)
                        }
                    }
                }

                // The bar is set from the current item on each pass of the loop, whichever keys
                // are present.
                view.itemView.findViewById<ProgressBar>(R.id.bar).progress = item.depth
            }
        }
    }

    fun updateDepth(tradingPair: TradingPair, newDepthItems: List<OrderBookItem>) {
        this.tradingPair = tradingPair

        // The callback keeps the old list, so the diff is computed before depthItems is replaced.
        val diffResult = DiffUtil.calculateDiff(DepthDiffCallback(depthItems, newDepthItems))
        depthItems = newDepthItems
        // Dispatch comes after the swap because the binds it triggers read depthItems at the new
        // positions.
        diffResult.dispatchUpdatesTo(this)
    }
}
