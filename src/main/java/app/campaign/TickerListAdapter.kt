/*
 * Adapts a banner row, the ticker rows and a footer row. With n tickers there are n + 2 rows, and
 * rows 1 to n map to tickerItems[position − 1]. Whole lists arrive through setTickers, which diffs
 * them and swaps in a copy. A single change arrives through updateTicker, which sends a Bundle
 * naming the changed fields, so the payload bind redraws only those fields.
 */
package app.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.animateTextColor
import app.databinding.TickerItemBinding
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.model.TickerItem
import kotlinx.android.synthetic.main.list_item_home_banner.view.*

class TickerListAdapter(
    var tickerItems: MutableList<TickerItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Read only when the banner row is bound. setCampaigns does not notify, so a banner that
    // already shows campaigns keeps them.
    private var campaigns: List<Response.Campaign> = arrayListOf()

    fun updateTicker(newTickerItem: TickerItem) {
        // Only tickers already in the list, matched by tradingPairId, are updated; any other
        // ticker is dropped.
        val index = tickerItems.indexOfFirst { it.tradingPairId == newTickerItem.tradingPairId }
        if (index < 0) {
            return
        }
        // Holds only the fields that differ from the stored item. A new price with the same volume
        // and USD value yields a bundle with just "price".
        val bundle = Bundle()
        if (newTickerItem.price != tickerItems[index].price) bundle.putString("price", newTickerItem.price)
        if (newTickerItem.volume24h != tickerItems[index].volume24h) bundle.putString(
            "volume24h",
            newTickerItem.volume24h
        )
        if (newTickerItem.quoteUsdValue != tickerItems[index].quoteUsdValue) bundle.putString("quoteUsdValue", newTickerItem.quoteUsdValue)
        tickerItems[index] = newTickerItem
        // When no tracked field changed, the row is still notified, with a null payload that leads
        // to a full rebind.
        if (bundle.isEmpty) {
            notifyItemRangeChanged(1 + index, 1, null)
        } else {
            notifyItemRangeChanged(1 + index, 1, bundle)
        }
    }

    fun setCampaigns(data: List<Response.Campaign>) {
        this.campaigns = data
    }

    fun setTickers(newData: List<TickerItem>) {
        // The diff is computed against the old list before tickerItems is replaced and dispatched
        // afterwards, so the resulting binds read the new data.
        val diff = TickerDiffCallback(this.tickerItems, newData)
        val result = DiffUtil.calculateDiff(diff)
        this.tickerItems = newData.toMutableList()
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = 1 + tickerItems.size + 1

    // For n = 20, position 0 is the banner, 1 to 20 are tickers and 21 is the footer.
    override fun getItemViewType(position: Int) = if (position == 0) {
        TYPE_HOME_CARD
    } else if (1 <= position && tickerItems.size >= position) {
        TYPE_TICKER
    } else {
        TYPE_FOOTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CampaignViewHolder) {
            // The banner is set up only while its holder has no campaigns, so a rebind adds no
            // second page-change listener. An empty stored list leaves the holder empty, and setup
            // is tried again at the next bind.
            if (holder.campaigns.isEmpty()) {
                val newData = this.campaigns
                holder.campaigns.clear()
                holder.campaigns.addAll(newData)

                val convertView = holder.itemView
                with(convertView.home_banner) {
                    this.adapter = CampaignAdapter(context, newData, true)
                    this.setIndicatorSmart(true)
                    this.addOnPageChangeListener(LoopingPageChangeListener(this))
                }

                convertView.home_banner_indicator_line.setupWithViewPager(convertView.home_banner, true)
            }
        } else if (holder is SimpleViewHolder) {

        } else if (holder is CampaignBindingViewHolder) {
            val item = tickerItems[position - 1]
            with(holder.binding) {
                setItem(item)
                // Binds right away instead of on the next frame, so a recycled row does not show
                // the previous ticker.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_HOME_CARD -> {
                val v =
                    layoutInflater.inflate(R.layout.list_item_home_banner, parent, false)
                CampaignViewHolder(v)
            }
            TYPE_FOOTER -> {
                val v =
                    layoutInflater.inflate(R.layout.list_item_home_footer, parent, false)
                SimpleViewHolder(v)
            }
            else -> {
                val binding = TickerItemBinding.inflate(layoutInflater, parent, false)
                CampaignBindingViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list, as from a null payload, means a full bind.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else if (holder is CampaignBindingViewHolder) {
            // Keys from every queued bundle are read, so changes from earlier updates are applied too.
            val keys = payloads.flatMap { (it as Bundle).keySet() }.toSet()
            val item = tickerItems[position - 1]
            keys.forEach {
                if (it == null) return@forEach
                // A volume or USD value change rebinds the whole row, while a price change only
                // sets the price text and animates its colour. When both kinds of keys are
                // present, both branches run.
                when (it) {
                    "volume24h", "quoteUsdValue" -> {
                        with(holder.binding) {
                            setItem(item)
                            executePendingBindings()
                        }
                    }
                    "price" -> with(holder.binding.priceText) {
                        text = item.formattedPrice
                        animateTextColor(item.getColorRes())
                    }
                }
            }
        }
    }

    // View type ids, which only need to differ from one another.
    companion object {
        private const val TYPE_HOME_CARD = 69905
        private const val TYPE_FOOTER = 69906
        private const val TYPE_TICKER = 69907
    }
}
