/*
 * Click listener that opens the forgot-password screen on top of the login activity, using Anko's
 * launcher with an empty array so the intent carries no extras.
 */
package app.auth.login

import android.view.View
import com.beldarex.features.authentication.ForgotPasswordActivity
import com.beldarex.features.authentication.login.LoginActivity
import org.jetbrains.anko.internals.AnkoInternals

class ForgotPasswordClickListener(private val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        AnkoInternals.internalStartActivity(activity, ForgotPasswordActivity::class.java, arrayOf())
    }
}
