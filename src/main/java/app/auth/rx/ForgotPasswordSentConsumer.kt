/*
 * Confirms that the reset mail went out.
 */
package app.auth.rx

import android.widget.Toast
import app.common.showToast
import com.beldarex.exchange.R
import com.beldarex.features.authentication.ForgotPasswordActivity
import com.beldarex.model.MessageCode
import io.reactivex.functions.Consumer

internal class ForgotPasswordSentConsumer(private val activity: ForgotPasswordActivity) : Consumer<MessageCode> {
    /**
     * The MessageCode value is never read; any success toasts and then closes the screen.
     */
    override fun accept(o: MessageCode?) {
        activity.showToast(R.string.exchange_login_forgot_password_just_sent, Toast.LENGTH_LONG)
        activity.finish()
    }
}
