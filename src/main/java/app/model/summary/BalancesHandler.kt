package app.model.summary

import com.beldarex.model.Response
import com.beldarex.model.Source
import com.beldarex.model.WalletType
import io.reactivex.functions.Consumer

internal class BalancesHandler(private val viewModel: TradeFormFragment) : Consumer<List<Response.Balances>?> {

    override fun accept(response: List<Response.Balances>?) {
        val balances = ArrayList<Response.Balances>()
        response!!.forEach {
            // Keeps only the wallet type matching the selected source; any non-exchange source
            // maps to margin.
            val types =
                if (viewModel.sourceViewModel.source.value == Source.EXCHANGE) WalletType.EXCHANGE else WalletType.MARGIN
            if (it.type == types) balances.add(it)
        }
        balances.forEach {
            // Limit values use the full total; market values subtract what is on order, e.g. 10
            // total with 3 on order gives 7.
            if (it.currency == viewModel.order?.tradingPair?.base) {
                viewModel.funds.setLimitAmount(it.total.toBigDecimal())
                val amount = it.total.toBigDecimal() - it.onOrder.toBigDecimal()
                viewModel.funds.setMarketAmount(amount)
            }

            if (it.currency == viewModel.order?.tradingPair?.quote) {
                viewModel.funds.setLimitTotal(it.total.toBigDecimal())
                val amount = it.total.toBigDecimal() - it.onOrder.toBigDecimal()
                viewModel.funds.setMarketTotal(amount)
            }
        }
        // Read from the unfiltered response; "0" when no tradable wallet is present.
        viewModel.funds.setTotalInput(response.firstOrNull { it.type == WalletType.TRADABLE }?.usdValue ?: "0")

        viewModel.binding.formModel = viewModel.funds
    }

}
