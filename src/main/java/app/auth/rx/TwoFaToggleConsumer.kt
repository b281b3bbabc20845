/*
 * Enables or disables the next button.
 */
package app.auth.rx

import android.view.View
import com.beldarex.exchange.R
import com.beldarex.features.authentication.TwoFaActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

internal class TwoFaToggleConsumer(private val activity: TwoFaActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        // Emissions must be Booleans.
        val valid = o as Boolean
        RxView.enabled(activity.findViewById<View>(R.id.next))
                .accept(valid)
    }
}
