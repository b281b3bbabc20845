/*
 * Passes an emitted list of balances to BalanceViewModel.distributeBalances.
 */
package app.enummap.wallet

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class BalancesConsumer<T>(private val viewModel: BalanceViewModel) : Consumer<T> {

    override fun accept(t: T) {
        viewModel.distributeBalances(t as List<Response.Balances>)
    }
}
