/*
 * Any change of the checked radio button resets the activity's ascending flag to false and redraws
 * the sort arrows.
 */
package app.enummap.sort

import android.widget.RadioGroup
import com.beldarex.features.trade.selector.TradingPairSelectorActivity

internal class SortRadioListener(private val activity: TradingPairSelectorActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        activity.ascending = false
        activity.setSortArrows()
    }
}
