/*
 * On any navigation change, resets the visible list to ascending sort and refreshes the sort
 * icons.
 */
package app.main

import android.widget.RadioGroup
import app.common.getCurrentNavigationItem
import app.market.ticker.Sortable
import com.beldarex.MainActivity
import com.beldarex.features.main.NavigationItem

class NavigationCheckListener(private val activity: MainActivity): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Funding uses the funding currencies adapter and every other item uses the pairs adapter;
        // a null adapter is skipped, but the icons still update.
        var sortable: Sortable? = if (activity.getCurrentNavigationItem() == NavigationItem.Funding) {
            activity.fundingCurrenciesAdapter
        } else {
            activity.pairsAdapter
        }

        sortable?.descending = false
        activity.updateSortIcons()
    }
}
