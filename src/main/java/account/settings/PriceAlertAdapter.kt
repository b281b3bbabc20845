/*
 * Binds each price alert in items to an inflated list row: it shows the pair with dashes turned
 * into slashes and the price, and checks the row's switch when status is ACTIVE. Toggling the
 * switch hands the item, its bound position and the new state to statusChanged through
 * PriceAlertCheckListener.
 */
package account.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.beldarex.exchange.R
import com.beldarex.model.PriceAlertStatus
import com.beldarex.model.Response

import org.jetbrains.anko.find

class PriceAlertAdapter(
    val items: ArrayList<Response.PriceAlert>,
    private val statusChanged: (Int, Response.PriceAlert, Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PriceAlertViewHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * onCreateViewHolder returns only PriceAlertViewHolder, so this cast matches every holder
         * this adapter creates.
         */
        holder as PriceAlertViewHolder
        val item = items[position]
        holder.itemView.run {

            find<TextView>(R.id.trading_pair_title).text = item.tradingPairId.replace("-", "/")
            find<TextView>(R.id.alert_price).text = item.price
            // The listener is removed before isChecked is set, because setting it fires the
            // listener. Otherwise, restoring a recycled row would report a status change the user
            // never made, using the previous row's item.
            find<SwitchCompat>(R.id.status_switcher).setOnCheckedChangeListener(null)
            find<SwitchCompat>(R.id.status_switcher).isChecked = item.status == PriceAlertStatus.ACTIVE
            find<SwitchCompat>(R.id.status_switcher).setOnCheckedChangeListener(
                PriceAlertCheckListener(
                    item,
                    statusChanged,
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_price_alert, parent, false)
        return PriceAlertViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
