/*
 * Yields true only for a Result with no deposits while the session's deposit guide flag is set.
 * For example, a Result with three deposits gives false.
 */
package app.trading

import com.beldarex.model.Response
import io.reactivex.functions.Function

class EmptyDepositsMapper(private val viewModel: TradingViewModel) : Function<Any, Any> {

    override fun apply(result: Any): Any {
        result as Response.Result
        return result.genericDeposits.size == 0 && viewModel.session.isDepositGuideShown
    }
}
