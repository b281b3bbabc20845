/*
 * Enables or disables the submit button from each emitted value, which must be a Boolean; any
 * other type throws ClassCastException.
 */
package app.kyc

import android.widget.Button
import com.beldarex.exchange.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

class SubmitEnabledConsumer(
        private val holder: KycTierConsumer
) : Consumer<Any> {
    override fun accept(t: Any) =
            RxView.enabled(holder.fragment
                    .requireView()
                    .findViewById<Button>(R.id.kyc_submit))
                    .accept(t as Boolean)
}
