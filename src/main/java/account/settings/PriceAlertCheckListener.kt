/*
 * Passes every check change to the callback along with the alert and row position fixed when the
 * listener was made. Which button fired is ignored.
 */
package account.settings

import android.widget.CompoundButton
import com.beldarex.model.Response

class PriceAlertCheckListener(
    private val alert: Response.PriceAlert,
    private val callback: (position: Int, alert: Response.PriceAlert, isChecked: Boolean) -> Unit,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(check: CompoundButton?, isChecked: Boolean) {
        callback(position, alert, isChecked)
    }
}
