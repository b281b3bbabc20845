package app.funding.loan

import com.beldarex.model.Response
import io.reactivex.functions.Function4

internal class LoanStateCombiner<T1, T2, T3, T4, R> (

        private val viewModel: FundingViewModel

): Function4<T1, T2, T3, T4, R> {

    override fun apply(
            t1: T1,
            t2: T2,
            t3: T3,
            t4: T4
    ): R {
        // Argument order is fixed: funding balances, USD balances, market info, exchange rate. Any other order
        // fails these casts.
        val fundingInfo = t1 as List<Response.Balances>
        val loans = t2 as List<Response.Balances>
        val summary = t3 as Response.MarketInfo
        val exchangeRate = t4 as Response.ExchangeRate

        viewModel.errorMessage.value = viewModel.availableOf(fundingInfo)
        viewModel.balanceSummary.value =
                viewModel.availableConverted(loans, summary.marginLeverageRatio, exchangeRate.priceUsd)

        // Runs only for its side effects, and R must accept Unit.
        return Unit as R
    }
}
