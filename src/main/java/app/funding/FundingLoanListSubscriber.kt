/*
 * Publishes each loaded loan list in reverse order, so [a, b, c] becomes [c, b, a]; setting value
 * requires the main thread.
 */
package app.funding

import com.beldarex.model.FundingLoanItem
import io.reactivex.functions.Consumer

class FundingLoanListSubscriber(
    private val viewModel: FundingBookViewModel
) : Consumer<List<FundingLoanItem>> {

    override fun accept(data: List<FundingLoanItem>) {
        viewModel.loanItemsLiveData().value = data.reversed()
    }
}
