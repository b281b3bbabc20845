/*
 * Binds a list of trading pairs to text rows and gives the fast-scroll bubble a section label for
 * each row. The list is held by reference, and SearchFragment changes it in place before calling
 * notifyDataSetChanged.
 */
package app.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

class TradingPairAdapter(val items: List<Response.TradingPairs>) : RecyclerView.Adapter<TradingPairAdapter.TradingPairViewHolder>(), FastScrollRecyclerView.SectionedAdapter {

    // The fast-scroll bubble shows the first character of the pair id
    override fun getSectionName(position: Int): String {
        // getOrNull covers positions outside the list, and an empty id yields an empty label.
        return items.getOrNull(position)?.id?.firstOrNull()?.toString() ?: ""
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: TradingPairViewHolder, position: Int) {
        val tradingPair = items[position].id
        // The holder caches no views, so the title is looked up on every bind.
        val tradingPairNodeText = holder.itemView.findViewById<TextView>(R.id.trading_pair_title)
        // Every dash is replaced, so "ETH-BTC" is shown as "ETH/BTC".
        tradingPairNodeText.text = tradingPair.replace("-", "/")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradingPairViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_trading_pair, parent, false)
        return TradingPairViewHolder(v)
    }

    class TradingPairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
