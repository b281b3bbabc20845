package app.api

import com.beldarex.model.Response
import io.reactivex.functions.Function

object WithdrawalFeeMapper : Function<Response<WithdrawalFee>, WithdrawalFee> {

    override fun apply(response: Response<WithdrawalFee>): WithdrawalFee {
        // Downstream sees only result.withdrawalFee; the rest of the response is dropped.
        return response.result.withdrawalFee
    }
}
