/*
 * Binds positions into a RecyclerView through data binding, with one holder type for every row;
 * each row gets its position and a TradingPair built from the position's tradingPairId.
 */
package app.enummap.mixed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PositionItemBinding
import com.beldarex.model.Response
import com.beldarex.model.TradingPair

class PositionsAdapter(
    var data: List<Response.Position>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PositionItemHolder(PositionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val positionHolder = holder as PositionItemHolder
        // A row whose index falls outside data is not rebound.
        data.getOrNull(position)?.let {
            positionHolder.binding.setTradingPair(TradingPair.Builder(it.tradingPairId).build())
            positionHolder.binding.setPosition(it)
            positionHolder.binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        // Reassigning data needs a notify call before the list redraws.
        return data.size
    }

    class PositionItemHolder(val binding: PositionItemBinding) : RecyclerView.ViewHolder(binding.root)

}
