/*
 * Rx consumer that ignores the emitted value and opens the records screen for the current
 * navigation item.
 */
package app.main

import app.common.getCurrentNavigationItem
import com.beldarex.MainActivity
import com.beldarex.features.main.NavigationItem
import com.beldarex.WelcomeActivity
import com.beldarex.features.funding.loan.LoanRecordsActivity
import com.beldarex.features.trade.record.RecordsActivity
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivityForResult

class NavigationRouter(private val activity: MainActivity) : Consumer<Any> {
    override fun accept(t: Any?) {
        when (activity.getCurrentNavigationItem()) {
            NavigationItem.Funding -> {
                // Funding requires a stored token whose jwt string is non-empty; without one, the
                // welcome screen opens with request code 0.
                if (activity.sessionStore.jwt != null &&
                        !activity.sessionStore.jwt?.jwt.isNullOrEmpty()) {
                    activity.startActivityForResult<LoanRecordsActivity>(31)
                } else {
                    activity.startActivityForResult<WelcomeActivity>(0)
                }
            }
            else -> {
                // Trade records and loan records share request code 31.
                activity.startActivityForResult<RecordsActivity>(31)
            }
        }
    }
}
