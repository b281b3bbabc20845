/*
 * Publishes only the address from a fetched deposit address and leaves memo unchanged;
 * loadIotaAddress uses it for the IOTA lookup.
 */
package deposit.viewmodel

import com.beldarex.model.Response.DepositAddress
import io.reactivex.functions.Consumer

class DepositAddressConsumer(private val viewModel: DepositViewModel) : Consumer<DepositAddress> {

    override fun accept(response: DepositAddress) {
        viewModel.depositAddress.postValue(response.address)
    }
}
