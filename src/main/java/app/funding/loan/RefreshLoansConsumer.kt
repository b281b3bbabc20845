/*
 * Ignores whatever value is received and asks the view model to refresh loans.
 */
package app.funding.loan

import io.reactivex.functions.Consumer

internal class RefreshLoansConsumer<T> (

        private val viewModel: FundingViewModel

): Consumer<T> {

    override fun accept(t: T) {
        viewModel.refreshLoans()
    }
}
