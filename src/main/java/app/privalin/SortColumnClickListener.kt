/*
 * Click handler for a sort header. It maps column 0 to 3 to a sort field and its header button,
 * with any other index falling back to name. It sets that button's icon from the current
 * direction, asks the view model to sort, then flips the direction.
 */
package app.privalin

import android.view.View
import com.beldarex.exchange.R
import com.beldarex.features.funding.selector.FundingCurrencySelectorActivity
import com.beldarex.model.SortFields
import com.beldarex.widget.ContentCenterRadioButton

class SortColumnClickListener(val sortColumn: Int, val activity: FundingCurrencySelectorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sortField: SortFields
        val sortingColumn: ContentCenterRadioButton
        when (sortColumn) {
            0 -> {
                sortField = SortFields.NAME
                sortingColumn =
                    activity.findViewById(R.id.name_col)
            }

            1 -> {
                sortField = SortFields.VOLUME
                sortingColumn =
                    activity.findViewById(R.id.volume_col)
            }

            2 -> {
                sortField = SortFields.PRICE
                sortingColumn =
                    activity.findViewById(R.id.rate_col)
            }

            3 -> {
                sortField = SortFields.CHANGE
                sortingColumn =
                    activity.findViewById(R.id.change_col)
            }

            else -> run {
                sortField = SortFields.NAME
                sortingColumn =
                    activity.findViewById(R.id.name_col)
            }
        }

        // The flip comes after sorting. After a reset to false, the first click sorts ascending
        // and the next one descending.
        activity.setSortIcon(sortingColumn, activity.sortDescending)
        activity.viewModel.sortTickers(sortField, activity.sortDescending)
        activity.sortDescending = !activity.sortDescending
    }
}
