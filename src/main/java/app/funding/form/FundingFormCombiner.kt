/*
 * Merges the latest values of five streams into the view model. It casts them to balances,
 * converted balances, market info, exchange rate and auto-offerings, and sets the minimum and
 * maximum amounts. It then updates the auto-renew message and sets view state 0, the opposite of
 * the error state 1.
 */
package app.funding.form

import com.beldarex.model.Response
import io.reactivex.functions.Function5

class FundingFormCombiner<T1, T2, T3, T4, T5, R>(val viewModel: FundingFormViewModel) : Function5<T1, T2, T3, T4, T5, R> {
    override fun apply(
            t1: T1,
            t2: T2,
            t3: T3,
            t4: T4,
            t5: T5): R {
        val balances = t1 as List<Response.Balances>
        val convertedBalances = t2 as List<Response.Balances>
        viewModel.minAmount.value = viewModel.calculateAvailableBalance(balances)
        // The maximum comes from the converted balances together with the margin leverage ratio
        // and the USD price.
        viewModel.maxAmount.value = viewModel.calculateConvertedBalance(
                convertedBalances,
                (t3 as Response.MarketInfo).marginLeverageRatio,
                (t4 as Response.ExchangeRate).priceUsd
        )

        viewModel.updateAutoRenewMessage(t5 as List<Response.AutoOffering>)
        viewModel.viewState.value = 0

        // Only a side effect matters here, so Unit is returned through an unchecked cast to R.
        return Unit as R
    }
}
