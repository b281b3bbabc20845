/*
 * Takes a list of wallet balances, keeps only those whose wallet type matches the current source,
 * and writes the figures for the order's base and quote currencies into the fragment's funds
 * model. For each of the two currencies the full total becomes the limit figure, and the total
 * minus the amount on order becomes the market figure. The funds model is then bound to the view
 * again.
 */
package app.model.summary

import com.beldarex.model.Response
import com.beldarex.model.Source
import com.beldarex.model.WalletType
import io.reactivex.functions.Consumer

internal class BalancesHandler(private val viewModel: TradeFormFragment) : Consumer<List<Response.Balances>?> {

    override fun accept(response: List<Response.Balances>?) {
        val balances = ArrayList<Response.Balances>()
        response!!.forEach {
            // Exchange source selects exchange wallets; any other source selects margin wallets.
            val types =
                if (viewModel.viewModel.source.value == Source.EXCHANGE) WalletType.EXCHANGE else WalletType.MARGIN
            if (it.type == types) balances.add(it)
        }
        balances.forEach {
            if (it.currency == viewModel.order?.tradingPair?.base) {
                viewModel.funds.limitAmount = it.total.toBigDecimal()
                // Example: a total of 5 with 2 on order gives a market amount of 3.
                val amount = it.total.toBigDecimal() - it.onOrder.toBigDecimal()
                viewModel.funds.marketAmount = amount
            }

            if (it.currency == viewModel.order?.tradingPair?.quote) {
                viewModel.funds.limitTotal = it.total.toBigDecimal()
                val amount = it.total.toBigDecimal() - it.onOrder.toBigDecimal()
                viewModel.funds.marketTotal = amount
            }
        }
        // Read from the unfiltered response: the first tradable wallet's USD value, or "0" when
        // there is none.
        viewModel.funds.totalInputText = response.firstOrNull { it.type == WalletType.TRADABLE }?.usdValue ?: "0"

        // Rebinding the funds object makes the layout show the values just set.
        viewModel.binding.setViewModel(viewModel.funds)
    }

}
