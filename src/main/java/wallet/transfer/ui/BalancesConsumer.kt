/*
 * Passes a received balance list to TransferViewModel.updateBalances with the currency and wallet
 * type fixed at construction. If that wallet type is null, updateBalances returns without changes.
 */
package wallet.transfer.ui

import com.beldarex.model.Response
import com.beldarex.model.WalletType
import io.reactivex.functions.Consumer

class BalancesConsumer(private val viewModel: TransferViewModel,
                       private val currency: String,
                       private val walletType: WalletType?) : Consumer<List<Response.Balances>> {
    override fun accept(it: List<Response.Balances>) {
        viewModel.updateBalances(it, currency = currency, walletType = walletType)
    }
}
