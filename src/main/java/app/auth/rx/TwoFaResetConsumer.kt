/*
 * Locks and restyles the code field.
 */
package app.auth.rx

import app.common.styleEditText
import com.beldarex.features.authentication.TwoFaActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

internal class TwoFaResetConsumer(private val activity: TwoFaActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        // Disables the field before restyling it.
        RxView.enabled(activity.codeEditText).accept(false)
        activity.codeEditText.styleEditText()
    }
}
