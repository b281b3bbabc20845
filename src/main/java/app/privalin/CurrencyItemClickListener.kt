/*
 * Handles a tap on a currency row. It takes the item at that position in the activity's list,
 * returns its symbol under "funding_currency" with RESULT_OK, and closes the selector.
 */
package app.privalin

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.beldarex.features.funding.selector.FundingCurrencySelectorActivity

class CurrencyItemClickListener(val activity: FundingCurrencySelectorActivity) : ItemClickSupport.OnItemClickListener {
    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {
        val item = activity.items[position]

        val intent = Intent()
        intent.putExtra("funding_currency", item.privaLin.symbol)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
