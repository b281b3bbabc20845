/*
 * Extracts the withdrawal fee from a response's result, as an RxJava mapping function.
 */
package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

object WithdrawalFeeMapper : Function<Response, Response.WithdrawalFee> {

    override fun apply(response: Response): Response.WithdrawalFee {
        return response.result.withdrawalFee
    }
}
