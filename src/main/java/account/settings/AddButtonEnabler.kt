/*
 * Rx consumer that casts each emission to Boolean and applies it as the enabled state of the add
 * button in the price alert form fragment's view.
 */
package account.settings

import com.beldarex.exchange.R
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

class AddButtonEnabler(val holder: PriceAlertFormFragment) : Consumer<Any> {

    override fun accept(t: Any) {
        val isEnabled = t as Boolean
        val view = holder.requireView()
        val addButton = view.findViewById<FancyButton>(R.id.add_btn)
        addButton.isEnabled = isEnabled
    }
}
