/*
 * Acts as a pass-through map step for the loaded address list. It recomputes canSubmit, publishes
 * the address and memo that match the selected currency and blockchain, and asks the repository to
 * generate one when none matches. The list comes back unchanged so ClearFieldsConsumer still
 * receives it.
 */
package deposit.viewmodel

import app.enummap.wallet.WalletTabsFragment
import com.beldarex.model.Response.DepositAddress
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

class DepositAddressMapper(private val viewModel: DepositViewModel) :
        Function<List<DepositAddress>, List<DepositAddress>> {

    override fun apply(response: List<DepositAddress>): List<DepositAddress> {
        val canSubmit = viewModel.canSubmit
        val optionalFieldText = viewModel.optionalFieldText.value
        // IOTA never passes; other currencies pass when their optional field text is empty or not
        // yet computed, and canDeposit then also requires KYC to be satisfied.
        val canDeposit = if (viewModel.currencyId.value == WalletTabsFragment.IOTA) {
            false
        } else {
            optionalFieldText?.isEmpty() ?: true
        }

        viewModel.canDeposit(canDeposit).also {
            if (it != canSubmit.get()) {
                canSubmit.set(it)
            }
        }

        var addressFound = false
        currency@ for (depositAddress in response) {
            if (depositAddress.currency != viewModel.currencyId.value) {
                continue
            }

            // With no blockchain selected, the first address for the currency wins, whatever its
            // blockchain.
            if (viewModel.blockchainId.value == null) {
                viewModel.depositAddress.postValue(depositAddress.address)
                viewModel.memo.postValue(depositAddress.memo)
                addressFound = true
                break@currency
            }

            if (depositAddress.blockchainId == viewModel.blockchainId.value) {
                viewModel.depositAddress.postValue(depositAddress.address)
                viewModel.memo.postValue(depositAddress.memo)
                addressFound = true
                break@currency
            }
        }

        // No address for the selected currency/blockchain yet: request a new one
        if (!addressFound
                && viewModel.currencyId.value != null
                && viewModel.currencyId.value != WalletTabsFragment.IOTA) {
            // The !! follows the null check above; the address consumers handle the result or
            // error, and the subscription joins disposables.
            viewModel.walletRepository.generateDepositAddress(viewModel.currencyId.value!!, viewModel.blockchainId.value)
                    .subscribe(AddressMemoConsumer(viewModel), AddressErrorConsumer(viewModel))
                    .addTo(viewModel.disposables)
        }

        return response
    }
}
