/*
 * Shows one of two error toasts on a context. FIRST shows the authentication error through
 * showToast. SECOND shows the cooldown message as a short Toast. Other indexes throw
 * NullPointerException.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import app.common.showToast
import com.beldarex.exchange.R

class ToastShower(val caseIndex: Int) : (Context) -> Unit {

    override fun invoke(context: Context) {
        when (caseIndex) {
            0 -> context.showToast(R.string.exchange_login_authentication_error, 0)
            1 -> Toast.makeText(context, context.getString(R.string.exchange_error_wait_for_cooldown_time_1m0s), Toast.LENGTH_SHORT).show()
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val FIRST = ToastShower(0)

        @JvmField
        val SECOND = ToastShower(1)
    }
}
