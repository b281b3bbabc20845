/*
 * Handles RxJava errors from a withdrawal-address request. It prints the stack trace and, for HTTP
 * errors whose body parses to a known error code, puts a message under the address or memo field
 * of the owning fragment.
 */
package app.enummap.message

import app.main.NumberUtils
import app.common.parseErrorResponse
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class WithdrawalErrorObserver<T>(val owner: WithdrawAddressFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        when (t) {
            is HttpException -> parseErrorResponse(t)?.let {
                when (it.error.errorCode) {
                    ErrorCode.INVALID_ADDRESS_ERROR,
                    ErrorCode.INVALID_CONTRACT_ADDRESS_ERROR ->
                        owner.addressLayout.error =
                                NumberUtils.getString(R.string.exchange_funds_withdrawal_address_invalid_address)
                    ErrorCode.INVALID_ADDRESS_MEMO_ERROR ->
                        owner.memoLayout.error =
                                NumberUtils.getString(R.string.exchange_funds_withdrawal_address_invalid_memo)
                    ErrorCode.ADDRESS_ALREADY_EXISTED ->
                        owner.addressLayout.error =
                                NumberUtils.getString(R.string.exchange_funds_withdrawal_address_existed)
                }
            }
        }
    }
}
