/*
 * Ignores the item's contents: hides the price alert form's keyboard and shows a long snackbar
 * with the generic request error in its coordinator layout. requireView throws if the form has no
 * view.
 */
package account.settings

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.hideKeyboard
import com.beldarex.exchange.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer

class SnackbarErrorConsumer<T>(private val fragment: PriceAlertFormFragment) : Consumer<T> {

    override fun accept(t: T) {
        fragment.view?.hideKeyboard()
        val snackbar = Snackbar.make(
            fragment.requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout),
            fragment.getString(R.string.exchange_general_request_error),
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
        snackbar.show()
    }
}
