/*
 * Handles the result of creating a support ticket from the contact screen. Both outcomes first
 * hide the progress indicator. Success then toasts a confirmation and finishes the activity, while
 * failure toasts a message and leaves the activity open.
 */
package account.settings

import android.widget.Toast
import com.beldarex.exchange.R
import com.beldarex.features.accounts.ContactUsActivity
import com.zendesk.sdk.model.request.CreateRequest
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

/**
 * A created ticket closes the screen; a failure keeps the form and shows the reason.
 */
class TicketSubmitCallback(private val activity: ContactUsActivity) : ZendeskCallback<CreateRequest>() {

    override fun onSuccess(request: CreateRequest?) {
        activity.hideProgress()
        activity.showToast(activity.getString(R.string.exchange_contact_us_ticket_sent), Toast.LENGTH_SHORT)
        activity.finish()
    }

    override fun onError(errorResponse: ErrorResponse?) {
        activity.hideProgress()
        // A null error response or a null reason falls back to the general error string.
        activity.showToast(errorResponse?.reason ?: activity.getString(R.string.exchange_login_general_error), Toast.LENGTH_SHORT)
    }
}
