/*
 * Shows a fixed list of trading pairs as rows, each labelled with its id. The fast-scroll bubble
 * shows the first character of the id. The click listener reads the same list by position.
 */
package app.search.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import kotlinx.android.synthetic.main.list_item_search_trading_pair.view.*

class SearchAdapter(val data: List<Response.TradingPairs>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FastScrollRecyclerView.SectionedAdapter {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_search_trading_pair, viewGroup, false)

        return SearchViewHolder(v)
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        val viewholder = vh as SearchViewHolder
        val id = data[position].id

        // Every dash becomes a slash, so an id of "BTC-USD" shows as "BTC/USD".
        viewholder.itemView.trading_pair_title.text = id.replace("-", "/")
    }

    override fun getSectionName(position: Int): String {
        val item = data.getOrNull(position) ?: return ""
        // Returns an empty label when the position is out of range, the id is null or the id is
        // empty.
        return item.id?.firstOrNull()?.run { this.toString() } ?: ""
    }
}
