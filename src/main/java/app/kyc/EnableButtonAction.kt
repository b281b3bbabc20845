/*
 * Re-enables the submitter's button by pushing true into RxBinding's enabled consumer for that
 * button.
 */
package app.kyc

import io.reactivex.functions.Action

internal class EnableButtonAction(private val submitter: PhoneNumberSubmitter) : Action {
    override fun run() {
        com.jakewharton.rxbinding2.view.RxView.enabled(submitter.button).accept(true)
    }
}
