/*
 * Shows currency balances in a RecyclerView, one expandable row per FundsModel. The adapter keeps
 * the models in data and inflates rows whose ViewHolder binds its views with ButterKnife, then
 * formats amounts from the model's decimal strings. Partial updates arrive as payloads: a model
 * replaces its list entry and rebinds the row, while a string only replaces the estimated value
 * text. Which rows are expanded is kept in selectedItems, keyed by adapter position. Both bind,
 * which restores that state without animation, and each row's click handler, which toggles it, use
 * this set.
 */
package com.beldarex.features.funds

import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.beldarex.BeldarexApp
import com.beldarex.ImageLoader
import com.beldarex.exchange.R
import com.beldarex.model.FundsModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import net.cachapa.expandablelayout.ExpandableLayout
import org.jetbrains.anko.o
import org.jetbrains.anko.sdk25.coroutines.onClick

class BalancesAdapter(
    val recyclerView: RecyclerView,
    var data: MutableList<FundsModel>
) : RecyclerView.Adapter<BalancesAdapter.ViewHolder>() {

    /**
     * Adapter positions of the rows whose detail section is open; bind reads it so a recycled view
     * shows the right state.
     */
    var selectedItems: MutableSet<Int> = mutableSetOf()

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_funds, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The position argument is not passed on; bind looks the item up by the holder's own
        // adapterPosition.
        holder.bind(data)
    }

    // A payload is either an updated model or a new estimated value text
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) =
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {

            (payloads[0] as? FundsModel)?.let {
                data[position] = it
                onBindViewHolder(holder, position)
            }
            (payloads[0] as? String)?.let {
                holder.estimatedValue.text = it
            }
        }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.funds_list_expand_layout) lateinit var expandLayout: ViewGroup
        @BindView(R.id.funds_list_icon) lateinit var icon: ImageView
        @BindView(R.id.funds_list_currency) lateinit var currency: TextView
        @BindView(R.id.funds_list_balance) lateinit var balance: TextView
        @BindView(R.id.funds_list_estimated_value) lateinit var estimatedValue: TextView
        @BindView(R.id.funds_list_available_balance) lateinit var availableBalance: TextView
        @BindView(R.id.funds_list_on_order) lateinit var onOrder: TextView

        var expandableLayout: ExpandableLayout

        init {
            ButterKnife.bind(this, itemView)
            // The overshoot interpolator lets expand and collapse animations pass slightly beyond
            // their end size before settling.
            expandableLayout = (itemView.findViewById<View>(R.id.funds_expandable_layout) as ExpandableLayout).apply {
                setInterpolator(OvershootInterpolator())
            }
        }

        fun bind(data: List<FundsModel>) {
            // getOrNull leaves the row untouched when the position is NO_POSITION (-1) or past the
            // end of the list.
            data.getOrNull(adapterPosition)?.let { item ->
                with(NumberFormat.getNumberInstance()) {
                    roundingMode = RoundingMode.HALF_UP
                    // Fraction digits follow the scale of minUnit, e.g. minUnit "0.001" has scale
                    // 3, so 1.5 prints as 1.500; the high-precision currency allows up to 8
                    // digits.
                    minimumFractionDigits = BigDecimal(item.minUnit).scale()
                    maximumFractionDigits = if (item.currency == CurrencyConstants.highPrecisionCurrency) {
                        8
                    } else {
                        BigDecimal(item.minUnit).scale()
                    }
                    isGroupingUsed = true

                    this@ViewHolder.currency.text = item.currency

                    balance.text = format(BigDecimal(item.total ?: "0"))
                    // Available balance is total minus onOrder, with a missing value counted as
                    // zero, e.g. total "5" and onOrder "2" give 3.
                    availableBalance.text = format((BigDecimal(item.total ?: "0")).subtract(BigDecimal(item.onOrder ?: "0")))
                    onOrder.text = format(BigDecimal(item.onOrder ?: "0"))

                    val color = if (item.isCreated) R.color.cobinGreen else android.R.color.white
                    o.b(this@ViewHolder.currency, color)
                    o.b(balance, color)
                }

                estimatedValue.text = item.usdValue

                // expand(false) and collapse(false) change the state at once, so rebinding does
                // not replay the animation.
                if (selectedItems.contains(adapterPosition)) {
                    expandableLayout.expand(false)
                } else {
                    expandableLayout.collapse(false)
                }

                // The current position is read when the click happens, not when the row was bound;
                // the position is recorded, and the list scrolled, only if it is inside the list.
                expandLayout.onClick {
                    if (selectedItems.contains(adapterPosition)) {
                        selectedItems.remove(adapterPosition)
                        expandableLayout.collapse()
                    } else {
                        expandableLayout.expand()
                        if (adapterPosition in 0..(itemCount - 1)) {
                            recyclerView.smoothScrollToPosition(adapterPosition)
                            selectedItems.add(adapterPosition)
                        }
                    }
                }

                // When the reported state equals 2, the list scrolls so the row stays in view
                // while it changes size.
                expandableLayout.setOnExpansionUpdateListener { expansionFraction, state ->
                    if (state == 2) {
                        if (adapterPosition in 0..(itemCount - 1)) {
                            recyclerView.smoothScrollToPosition(adapterPosition)
                        }
                    }
                }

                ImageLoader.with(BeldarexApp.instance)
                    .load("https://storage.example/exchange-assets/currencies/ic-${item.currency.toLowerCase()}.svg")
                    .into(icon)

                val creatingColor = when {
                    item.isCreated -> ContextCompat.getColor(itemView.context, R.color.cobinGreen)
                    else -> Color.WHITE
                }

                // SRC_ATOP keeps the icon's shape and transparency but paints it green for created
                // items and white for the others.
                icon.setColorFilter(creatingColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
}
