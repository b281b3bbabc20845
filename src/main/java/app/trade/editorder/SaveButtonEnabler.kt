/*
 * Sets the edit screen's save button enabled state from each emitted value, which must be a
 * Boolean such as OrderAmountValidator produces.
 */
package app.trade.editorder

import com.beldarex.exchange.R
import com.beldarex.features.trade.order.EditOrderActivity
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

class SaveButtonEnabler<T>(private val activity: EditOrderActivity) : Consumer<T> {
    override fun accept(t: T) {
        activity.findViewById<FancyButton>(R.id.save_btn).isEnabled = t as Boolean
    }

}
