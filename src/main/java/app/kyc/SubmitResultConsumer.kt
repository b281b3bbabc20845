/*
 * On a submit result, shows a short snackbar saying the KYC form was submitted, clears the view
 * model's busy flag if it is set, and records a level 3 submission event. The message code itself
 * is not read.
 */
package app.kyc

import android.view.View
import app.EventProperties
import app.trackEvent
import com.beldarex.exchange.R
import com.beldarex.model.MessageCode
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer

class SubmitResultConsumer(private val fragment: KycLevelThreeFragment) : Consumer<MessageCode> {
  override fun accept(t: MessageCode) {

    fragment.requireActivity().findViewById<View>(android.R.id.content).also {
      Snackbar.make(it, R.string.exchange_alerts_submitted_kyc_form, Snackbar.LENGTH_SHORT).also {
        it.show()

      }.show()
    }

    fragment.viewModel.busy.also {
      if (it.get()) it.set(false)
    }
    trackEvent("account_kyc_form_submitted", EventProperties(level = "3"))
  }
}
