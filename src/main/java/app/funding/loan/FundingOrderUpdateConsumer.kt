/*
 * Stores the update field of each received funding order response in the view model's fundingOrder
 * value.
 */
package app.funding.loan

import com.beldarex.model.FundingOrderResponse
import io.reactivex.functions.Consumer

class FundingOrderUpdateConsumer<T> (

    private val viewModel: FundingViewModel

): Consumer<T> {

    override fun accept(t: T) {
        // If the item is not a FundingOrderResponse, this cast throws.
        viewModel.fundingOrder.value = (t as FundingOrderResponse).update
    }
}
