/*
 * Passes the toggle's new checked state to refreshTradingPair, but only once the pairs adapter
 * exists.
 */
package app.main

import android.widget.CompoundButton
import com.beldarex.MainActivity

class ToggleCheckListener(private val activity: MainActivity): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (activity.pairsAdapter != null) {
            activity.refreshTradingPair(isChecked)
        }
    }
}
