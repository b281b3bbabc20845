/*
 * Turns a wallet balance list into an order form model for the current trading pair and posts it
 * as the balance summary.
 */
package app.enummap.error

import com.beldarex.model.Response
import com.beldarex.model.WalletType
import app.model.summary.OrderFormModel
import io.reactivex.functions.Consumer
import java.math.BigDecimal

class BalanceSummarizer(private val viewModel: PositionViewModel)
    : Consumer<List<Response.Balances>> {

    override fun accept(it: List<Response.Balances>) {
        // The !! throws if no pair is set; in loadTradingPair, BalanceListFilter runs upstream and
        // drops lists while the pair is unset.
        val orderFormModel = OrderFormModel(viewModel.tradingPairLiveData.value!!)
        it.filter {
            it.type == WalletType.MARGIN
        }.forEach {
            if (it.currency == viewModel.tradingPairLiveData.value?.base) {
                orderFormModel.limitAmount = BigDecimal(it.total)
                // The market amount is the free part, total minus onOrder: total 10 and onOrder 3
                // give 7. BigDecimal throws on a non-numeric string.
                orderFormModel.marketAmount = BigDecimal(it.total).subtract(BigDecimal(it.onOrder))
            }
            if (it.currency == viewModel.tradingPairLiveData.value?.quote) {
                orderFormModel.limitTotal = BigDecimal(it.total)
                orderFormModel.marketTotal = BigDecimal(it.total).subtract(BigDecimal(it.onOrder))
            }
        }

        // Uses the USD value of the first TRADABLE wallet, or "0" when there is no such wallet.
        orderFormModel.totalInputText =
            it.firstOrNull {
                it.type == WalletType.TRADABLE
            }?.usdValue ?: "0"
        viewModel.balanceSummary.postValue(orderFormModel)
    }
}
