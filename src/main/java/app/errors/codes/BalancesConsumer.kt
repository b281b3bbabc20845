/*
 * Turns a list of wallet balances into an order form model and posts it to the view model's
 * account balance. Margin wallets in the pair's base or quote currency fill the limit and market
 * figures, and the tradable wallet's USD value fills the total text.
 */
package app.errors.codes

import com.beldarex.model.Response
import com.beldarex.model.WalletType
import app.model.summary.OrderFormModel
import io.reactivex.functions.Consumer

class BalancesConsumer(private val viewModel: TradeFormViewModel) :
    Consumer<Any?> {

    override fun accept(any: Any?) {
        val balances = any as List<Response.Balances>
        // Throws if no trading pair is set; loadPairData filters with ListPredicate first for that
        // reason.
        val orderForm = OrderFormModel(viewModel.tradingPair.value!!)

        balances.filter { it.type == WalletType.MARGIN }.forEach {
            if (it.currency == viewModel.tradingPair.value?.base) {
                orderForm.limitAmount = it.total.toBigDecimal()
                // Market amount is total minus the amount on order, so a total of 10 with 2.5 on
                // order gives 7.5.
                orderForm.marketAmount = it.total.toBigDecimal().subtract(it.onOrder.toBigDecimal())
            }

            if (it.currency == viewModel.tradingPair.value?.quote) {
                orderForm.limitTotal = it.total.toBigDecimal()
                orderForm.marketTotal = it.total.toBigDecimal().subtract(it.onOrder.toBigDecimal())
            }
        }
        orderForm.totalInputText =
            balances.find { it.type == WalletType.TRADABLE }?.usdValue ?: "0"
        viewModel.accountBalance.postValue(orderForm)
    }

}
