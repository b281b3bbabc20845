/*
 * Posts each received funding order list, which may be null, to the view model's fundingOrders
 * value.
 */
package app.funding.loan

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class OffersConsumer<T> (

    private val viewModel: FundingViewModel

): Consumer<T> {

    override fun accept(t: T) {
        viewModel.fundingOrders.postValue(t as List<Response.FundingOrder>?)
    }
}
