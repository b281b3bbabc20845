/*
 * When a coin is tapped, either returns it to the activity or, if its code is in the activity's
 * blackList, shows an alert instead.
 */
package app.enummap.message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.beldarex.exchange.R
import com.beldarex.features.wallet.choose.ChooseCoinActivity

class CoinItemClickListener(

        private val activity: ChooseCoinActivity,
        private val adapter: CoinListAdapter

) : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {

        if (activity.blackList.contains(adapter.filteredList[position].currency)) {

            val type = activity.intent.getStringExtra("type")

            // The withdrawal message is chosen only when the screen was opened with type
            // "withdrawal" and the coin's withdrawal is frozen. Every other blacklisted case shows
            // the deposit message.
            val isWithdrawalFrozen = type == "withdrawal"
                    && adapter.filteredList[position].withdrawalFrozen

            activity.frozenAlertBuilder.setMessage(activity.getString(
                    if (isWithdrawalFrozen) {
                        R.string.exchange_alerts_withdraw_issue
                    } else {
                        R.string.exchange_alerts_deposit_issue
                    }
            )).create().apply {

                show()
            }

        } else {

            // The position indexes filteredList, so a tap maps to the row currently shown after
            // filtering.
            activity.returnSelectedCurrency(
                    adapter.filteredList[position].currency
            )
        }
    }
}
