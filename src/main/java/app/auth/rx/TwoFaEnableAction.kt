/*
 * Re-enables the 2FA code field.
 */
package app.auth.rx

import com.beldarex.features.authentication.TwoFaActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Action

internal class TwoFaEnableAction(private val activity: TwoFaActivity) : Action {
    override fun run() {
        // Sets enabled to true through RxView's consumer.
        RxView.enabled(activity.codeEditText).accept(true)
    }
}
