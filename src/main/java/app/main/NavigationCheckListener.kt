package app.main

import android.widget.RadioGroup
import app.common.getCurrentNavigationItem
import app.market.ticker.Sortable
import com.beldarex.MainActivity
import com.beldarex.NavigationItem

class NavigationCheckListener(private val activity: MainActivity): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The funding screen sorts its currency list; every other screen sorts the pair list.
        var sortable: Sortable? = if (getCurrentNavigationItem(activity) == NavigationItem.Funding) {
            activity.fundingCurrenciesAdapter
        } else {
            activity.pairsAdapter
        }

        // Any change of the checked item turns descending off before the icons are redrawn.
        sortable?.setDescending(false)
        activity.refreshSortIcons()
    }
}
