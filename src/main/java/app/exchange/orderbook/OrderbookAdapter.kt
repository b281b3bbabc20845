/*
 * RecyclerView adapter for one side of the order book: each row shows price, amount and cumulative
 * amount as two-tone text, a depth bar scaled against maxValue and a marker for the user's own
 * order. Colors follow the side, red for asks and green for bids. A full bind redraws the whole
 * row; a payload bind applies only the keys in the Bundles built by OrderBookDiffCallback and
 * animates amount changes at an unchanged price. tradingPair, items and maxValue are mutable and
 * read at bind time, so changes show on the next bind.
 */
package app.exchange.orderbook

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.formatDoubleWithDigits
import com.beldarex.exchange.R
import com.beldarex.features.exchange.book.BookItem
import com.beldarex.model.Side
import com.beldarex.model.TradingPair
import kotlinx.android.synthetic.main.list_item_book.view.*
import android.view.LayoutInflater

class OrderbookAdapter(
    var tradingPair: TradingPair,
    var items: MutableList<BookItem>,
    val side: Side,
    var maxValue: Double
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class OrderbookItemHolder(val mHolderView: View) : RecyclerView.ViewHolder(mHolderView)

    /**
     * Turns a cumulative amount into bar progress as a truncated whole percent of maxValue, e.g.
     * 2.5 with maxValue 10.0 gives 25; a zero maxValue gives infinity or NaN, which toInt turns
     * into Int.MAX_VALUE or 0.
     */
    private fun Double.toPercent() = (this / maxValue * 100).toInt()

    /**
     * Empties the list in place, and it is the same list object passed to the constructor; no
     * notify call happens here, so the adapter must be notified separately.
     */
    fun clearItems() {
        items.clear()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_book, parent, false)
        return OrderbookItemHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderbookItemHolder).apply {
            val pair = tradingPair
            val item = items[position]
            // The bar uses the row's accumulated amount, not its own amount.
            val percent = items[position].accumAmount.toPercent()
            mHolderView.apply {
                // Initialize UI
                when (side) {
                    Side.ASK -> {
                        bar.progressDrawable.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent10Red
                            ), PorterDuff.Mode.SRC_IN
                        )
                        my_order_marker.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context,
                                    R.color.cobinRed
                                )
                            )
                        price.setDigitTextColor(
                            ContextCompat.getColor(
                                price.context,
                                R.color.transparent50Red
                            )
                        )
                        price.setDecimalTextColor(
                            ContextCompat.getColor(
                                price.context,
                                R.color.cobinRed
                            )
                        )
                    }

                    Side.BID -> {
                        bar.progressDrawable.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent10Green
                            ), PorterDuff.Mode.SRC_IN
                        )
                        my_order_marker.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context,
                                    R.color.cobinRed
                                )
                            )
                        price.setDigitTextColor(
                            ContextCompat.getColor(
                                price.context,
                                R.color.transparent50Green
                            )
                        )
                        price.setDecimalTextColor(
                            ContextCompat.getColor(
                                price.context,
                                R.color.cobinGreen
                            )
                        )
                    }
                }
                // Price digits follow the pair's minQuoteIncrementScale, while amounts use a fixed
                // three digits.
                price.setTwoToneText(
                    item.price.formatDoubleWithDigits(pair.minQuoteIncrementScale())
                )
                amount.setTwoToneText(
                    item.amount.formatDoubleWithDigits(3)
                )

                accumulate.setTwoToneText(
                    item.accumAmount.formatDoubleWithDigits(3)
                )

                bar.progress = percent
                // INVISIBLE keeps the marker's layout space, so hiding it does not shift the rest
                // of the row.
                my_order_marker.visibility = if (item.hasMyOrder) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                // Second side pass repeats the bar tint and sets the final marker tint, red for
                // asks and green for bids; being last, these are the tints the row ends with.
                when (side) {
                    Side.ASK -> {
                        bar.progressDrawable.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent10Red
                            ), PorterDuff.Mode.SRC_IN
                        )
                        my_order_marker.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cobinRed))
                    }

                    Side.BID -> {
                        bar.progressDrawable.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent10Green
                            ), PorterDuff.Mode.SRC_IN
                        )
                        my_order_marker.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cobinGreen))
                    }
                }
            }
        }
    }


    /**
     * Payload binds come from DiffUtil changes; an empty payload list means a full rebind through
     * the two-argument overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as OrderbookItemHolder).apply {
            if (payloads.isEmpty()) {
                onBindViewHolder(this, position)
            } else {
                // Every payload is applied in order, so later bundles overwrite earlier values.
                payloads.forEach { payload ->
                    (payload as Bundle).apply {
                        // Highlight color for the amount animation, chosen by side.
                        val colorRes = when (side) {
                            Side.ASK -> R.color.cobinRed
                            Side.BID -> R.color.cobinGreen
                        }
                        // Animate only when the amount changed while the price key is absent, that
                        // is, the same price level changed size. Example: a Bundle with amount and
                        // accum_amount animates; one with price and amount does not.
                        val priceKept = keySet().contains("amount") && !keySet().contains("price")
                        keySet().forEach { key ->

                            itemView.apply {
                                when (key) {
                                    "price" -> {
                                        price.setTwoToneText(
                                            (get(key) as Double).formatDoubleWithDigits(tradingPair.minQuoteIncrementScale())
                                        )
                                    }
                                    "amount" -> {
                                        amount.setTwoToneText(
                                            getDouble(key).formatDoubleWithDigits(3)
                                        )
                                        if (priceKept) {
                                            amount.animateValue(colorRes)
                                        }
                                    }

                                    "accum_amount" -> {
                                        accumulate.setTwoToneText(
                                            getDouble(key).formatDoubleWithDigits(3)
                                        )
                                    }
                                    "has_order" -> {
                                        my_order_marker.visibility = if (getBoolean(key)) {
                                            View.VISIBLE
                                        } else {
                                            View.INVISIBLE
                                        }
                                    }
                                }

                            }
                            // The bar is recomputed from the current items list once per key in
                            // the Bundle, not from the payload, so it matches what items holds at
                            // bind time even when only has_order changed.
                            holder.itemView.bar.progress = items[position].accumAmount.toPercent()
                        }
                    }

                }


            }

        }
    }
}
