/*
 * Reloads the wallets whenever an orders socket message carries a non-null update.
 */
package app.enummap.wallet

import com.beldarex.model.OrdersResponse
import io.reactivex.functions.Consumer

class OrdersUpdateConsumer<T>(private val viewModel: BalanceViewModel) : Consumer<T> {

    override fun accept(t: T) {
        if ((t as OrdersResponse).update != null) {
            viewModel.loadWallets()
        }
    }
}
