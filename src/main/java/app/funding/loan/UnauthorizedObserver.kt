/*
 * Reveals the unauthorized error view on the loan records screen when the observed value is false.
 */
package app.funding.loan

import android.view.View
import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.features.funding.loan.LoanRecordsActivity
import tr.xip.errorview.ErrorView

internal class UnauthorizedObserver<T> (

    private val activity: LoanRecordsActivity

): Observer<T> {

    override fun onChanged(isAuthorized: T) {
        // Null or true leave the view unchanged, and nothing here hides it again. A non-Boolean
        // value makes the cast throw.
        if (isAuthorized as Boolean? == false) {
            activity.findViewById<ErrorView>(R.id.unauthorized_view).visibility =
                View.VISIBLE
        }
    }
}
