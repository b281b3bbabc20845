/*
 * Handles a successful tier-two submit: it disables the submit button and records an analytics
 * event for the submitted form.
 */
package app.kyc

import android.widget.Button
import app.main.AnalyticsEventTracker
import app.main.OrderParams
import com.beldarex.exchange.R
import com.beldarex.model.MessageCode
import io.reactivex.functions.Consumer

class SubmitSuccessConsumer< T >( val host: KycTierConsumer ): Consumer< T > {

    override fun accept( t: T? ) {

        // The cast throws for null or for any value that isn't a MessageCode.
        t as MessageCode
        host
            .fragment
            .requireView()
            .findViewById< Button >(
                R.id.kyc_submit )
            .apply {
                isEnabled = false
            }

        AnalyticsEventTracker.trackEvent(
            "account_kyc_form_submitted",
            OrderParams(
                null, "2" ) )
    }
}
