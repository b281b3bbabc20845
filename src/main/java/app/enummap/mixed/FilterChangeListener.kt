/*
 * Rebuilds the fragment's order list whenever the checked radio button changes, whatever the group
 * or button id.
 */
package app.enummap.mixed

import android.widget.RadioGroup

class FilterChangeListener(val fragment: OrderHistoryFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup?, id: Int) = OrderHistoryFragment.refreshList(fragment)
}
