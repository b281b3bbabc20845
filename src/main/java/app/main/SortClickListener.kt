/*
 * Handles clicks on the sort column buttons. It flips the active list's sort direction for the
 * column chosen by sortIndex, shows a matching arrow on that column, and then asks the activity to
 * refresh its search.
 */
package app.main

import android.view.View
import app.common.dpToPxRaw
import app.common.getCurrentNavigationItem
import app.market.ticker.Sortable
import com.beldarex.MainActivity
import com.beldarex.features.main.NavigationItem
import com.beldarex.exchange.R
import com.beldarex.model.SortFields
import com.beldarex.widget.ContentCenterRadioButton

class SortClickListener(
        private val sortIndex: Int,
        private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Clicks that leave the button unchecked are ignored; the cast throws if the view is not a
        // ContentCenterRadioButton.
        if (!(view as ContentCenterRadioButton).isChecked) return
        val sortable: Sortable? = if (activity.getCurrentNavigationItem() == NavigationItem.Funding) {
            activity.fundingCurrenciesAdapter
        } else {
            activity.pairsAdapter
        }

        sortable?.let {
            // These defaults apply to any sortIndex outside 0 to 3, which then sorts by name on
            // the name column.
            var targetSortField = SortFields.NAME
            var targetView = activity.findViewById<ContentCenterRadioButton>(R.id.name_col)

            when (sortIndex) {
                0 -> {
                    targetSortField = SortFields.NAME
                    targetView = activity.findViewById(R.id.name_col)
                }
                1 -> {
                    targetSortField = SortFields.VOLUME
                    targetView = activity.findViewById(R.id.volume_col)
                }
                2 -> {
                    targetSortField = SortFields.PRICE
                    targetView = activity.findViewById(R.id.price_col)
                }
                3 -> {
                    targetSortField = SortFields.CHANGE
                    targetView = activity.findViewById(R.id.change_col)
                }
            }

            // Converts 12 dp to pixels, for example 36 px at density 3. The bounds must be set
            // because setCompoundDrawablesRelative uses a drawable's existing bounds.
            val iconDiameter = dpToPxRaw(activity, 12).toInt()

            // The direction flips: a descending list turns ascending and shows the down icon;
            // otherwise it turns descending and shows the up icon. The icon sits on the column's
            // end side.
            if (sortable.descending) {
                sortable.sortAscending(targetSortField)

                val icon = activity.getDrawable(R.drawable.ic_sorting_down)

                icon?.setBounds(0, 0, iconDiameter, iconDiameter)

                targetView.setCompoundDrawablesRelative(null, null, icon, null)
            } else {
                sortable.sortDescending(targetSortField)
                val icon = activity.getDrawable(R.drawable.ic_sorting_up)
                icon?.setBounds(0, 0, iconDiameter, iconDiameter)
                targetView.setCompoundDrawablesRelative(null, null, icon, null)
            }

            activity.refreshSearch()
        }
    }
}
