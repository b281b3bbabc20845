/*
 * Switching to another header resets the direction to ascending and clears every sort icon.
 */
package app.privalin

import android.widget.RadioGroup
import com.beldarex.features.funding.selector.FundingCurrencySelectorActivity

class SortRadioCheckListener(val activity: FundingCurrencySelectorActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, id: Int) {
        activity.sortDescending = false
        activity.resetSortIcons()
    }
}
