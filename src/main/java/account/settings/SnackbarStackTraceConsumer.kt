/*
 * Casts the item to Throwable first, so any other type throws before any UI work. It then hides
 * the keyboard, shows the generic request error snackbar and prints the stack trace.
 */
package account.settings

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.hideKeyboard
import com.beldarex.exchange.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer

class SnackbarStackTraceConsumer<T>(private val fragment: PriceAlertFormFragment) : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        fragment.view?.hideKeyboard()
        val snackbar = Snackbar.make(
            fragment.requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout),
            fragment.getString(R.string.exchange_general_request_error),
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
        snackbar.show()
        error.printStackTrace()
    }
}
