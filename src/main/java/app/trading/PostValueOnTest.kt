/*
 * Filter step that posts each readiness value to tickerLoading and passes only true values on.
 */
package app.trading

import io.reactivex.functions.Predicate

class PostValueOnTest(
        private val viewModel: TradingViewModel
) : Predicate<Boolean> {
    override fun test(isReady: Boolean): Boolean {
        viewModel.tickerLoading.postValue(isReady)
        return isReady
    }
}
