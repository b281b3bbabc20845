/*
 * Publishes a generated deposit address and its memo to the view model, and postValue lets this
 * run from any thread.
 */
package deposit.viewmodel

import com.beldarex.model.Response.DepositAddress
import io.reactivex.functions.Consumer

class AddressMemoConsumer(private val viewModel: DepositViewModel) : Consumer<DepositAddress> {

    override fun accept(response: DepositAddress) {
        viewModel.apply {
            depositAddress.postValue(response.address)
            memo.postValue(response.memo)
        }
    }
}
