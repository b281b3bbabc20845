/*
 * Reacts to an email-validity flag by marking the input, toggling the send button and wiring
 * sending.
 */
package app.auth.rx

import app.common.showInputError
import com.beldarex.exchange.R
import com.beldarex.features.authentication.ForgotPasswordActivity
import com.beldarex.widget.CustomTextInputLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

internal class EmailValidityConsumer(private val activity: ForgotPasswordActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        // The upstream must emit Booleans; anything else fails the cast.
        val valid = o as Boolean

        // Passes !valid, so the format error goes with invalid input only.
        activity.showInputError(activity.findViewById<CustomTextInputLayout>(R.id.forgot_password_email_input_layout), R.string.exchange_validator_email_format_failed, !valid)

        // RxView.enabled yields a consumer that sets the button's enabled state.
        RxView.enabled(activity.findViewById<FancyButton>(R.id.forgot_password_send))
                .accept(valid)

        // Runs on every valid emission, so setupSendButton may be called more than once.
        if (valid) activity.setupSendButton(activity.findViewById<CustomTextInputLayout>(R.id.forgot_password_email_input_layout).editText!!)
    }
}
