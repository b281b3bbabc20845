/*
 * Maps each trigger to a forgot-password call.
 */
package app.auth.rx

import android.widget.EditText
import app.common.getAccountRepository
import com.beldarex.features.authentication.ForgotPasswordActivity
import com.beldarex.model.MessageCode
import com.beldarex.model.Request
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ForgotPasswordRequestMapper(private val activity: ForgotPasswordActivity, private val emailField: EditText) : Function<Any, Observable<MessageCode>> {

    /**
     * The email text is read at call time, and the triggering item is passed on as the second
     * argument.
     */
    override fun apply(o: Any) = activity.getAccountRepository().forgotPassword(Request.ForgotPassword(emailField.text.toString()), o)
}
