/*
 * Shows each non-null JwtResult on CobPointActivity as a short snackbar over the content view,
 * with text from the string resource id in JwtErrorCode.code.
 */
package account.settings

import android.view.View
import androidx.lifecycle.Observer
import app.auth.JwtErrorCode
import app.auth.JwtResult
import com.beldarex.features.accounts.CobPointActivity
import com.google.android.material.snackbar.Snackbar

class ResultSnackbarObserver(
    val activity: CobPointActivity
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val result = t as JwtResult?

        result?.let {
            val view = activity.findViewById<View>(android.R.id.content)
            val message = activity.getString((it as JwtErrorCode).code)
            val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
            snackBar.show()
            snackBar.show()
        }
    }

}
