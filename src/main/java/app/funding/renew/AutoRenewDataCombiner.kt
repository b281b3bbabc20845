/*
 * Folds three RxJava results into view model state: balances, a loan ticker and auto offerings.
 * The available offer amount is computed from the balances. The ticker is wrapped for display, and
 * its timestamp is formatted as the currency label. The auto-offering list is then handed to the
 * view model.
 */
package app.funding.renew

import app.common.formatDate
import funding.loan.ui.PrivaLinItem
import com.beldarex.model.Response
import io.reactivex.functions.Function3
import java.util.Date

class AutoRenewDataCombiner<T1, T2, T3, R> (

    private val viewModel: FundingOfferViewModel

) : Function3<T1, T2, T3, R> {

    @Throws(Exception::class)
    override fun apply(
        t1: T1,
        t2: T2,
        t3: T3
    ): R {
        // Argument order is fixed: balances, loan ticker, auto offerings. Any other order fails
        // these casts.
        val data = t1 as List<Response.Balances>
        val ticker = t2 as Response.PrivaLin
        val autoOfferings = t3 as List<Response.AutoOffering>

        viewModel.availableOfferAmount = viewModel.calculateAvailableAmount(data)
        viewModel.selectedTicker.value = PrivaLinItem(ticker)
        // Date reads the ticker's timestamp as milliseconds since the epoch.
        viewModel.currencyLabel.value = Date(ticker.timestamp).formatDate()
        viewModel.updateAutoOffering(autoOfferings)

        // This unchecked cast only holds when the caller uses Unit or Any as R. With any other
        // type, the failure surfaces where the result is used.
        return Unit as R
    }
}
