/*
 * Lets a wallet balance list through only once a trading pair is set, without looking at the list
 * itself.
 */
package app.enummap.error

import com.beldarex.model.Response
import io.reactivex.functions.Predicate

class BalanceListFilter(private val viewModel: PositionViewModel)
    : Predicate<List<Response.Balances>> {

    override fun test(it: List<Response.Balances>)
            = viewModel.tradingPairLiveData.value != null
}
