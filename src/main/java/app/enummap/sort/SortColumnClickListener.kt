/*
 * Sorts the list by the tapped column. Index 0 to 3 picks name, volume, price or change, and any
 * other index falls back to name. The activity's ascending flag goes into applySort's isDescending
 * argument and is then flipped, so repeated taps alternate the order.
 */
package app.enummap.sort

import android.view.View
import com.beldarex.exchange.R
import com.beldarex.features.trade.selector.TradingPairSelectorActivity
import com.beldarex.model.SortFields
import com.beldarex.widget.ContentCenterRadioButton

internal class SortColumnClickListener(private val columnIndex: Int, private val activity: TradingPairSelectorActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val sortFields: SortFields
        val column: ContentCenterRadioButton
        when (columnIndex) {
            0 -> {
                sortFields = SortFields.NAME
                column = activity.findViewById(R.id.name_col)
            }
            1 -> {
                sortFields = SortFields.VOLUME
                column = activity.findViewById(R.id.volume_col)
            }
            2 -> {
                sortFields = SortFields.PRICE
                column = activity.findViewById(R.id.price_col)
            }
            3 -> {
                sortFields = SortFields.CHANGE
                column = activity.findViewById(R.id.change_col)
            }
            else -> {
                sortFields = SortFields.NAME
                column = activity.findViewById(R.id.name_col)
            }
        }
        activity.updateSortIcon(column, activity.ascending)
        // Re-sorts the list already held in tickerList, not a fresh filter of the cache.
        activity.viewModel.applySort(activity.viewModel.tickerList.value, sortFields, activity.ascending)
        // The flip comes last so the icon and the sort use the same value.
        activity.apply { ascending = !activity.ascending }
    }
}
