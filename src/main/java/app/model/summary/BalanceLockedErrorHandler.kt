/*
 * Handles a failed order request: the stack trace of every throwable is printed, and a short toast
 * appears only when an HTTP error's parsed body carries the balance-locked error code.
 */
package app.model.summary

import android.widget.Toast
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import com.beldarex.model.Request
import io.reactivex.functions.Consumer
import app.common.parseErrorResponse
import retrofit2.HttpException

class BalanceLockedErrorHandler<T>(
    private val fragment: TradeFormFragment,
    order: Request.PlaceOrder
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        it.printStackTrace()

        when (it) {
            is HttpException -> {
                val errorResponse = it.parseErrorResponse()
                // A null parsed body, any other error code and any non-HTTP throwable end here
                // with nothing shown. requireActivity throws if the fragment is no longer attached
                // to an activity.
                if (errorResponse != null && errorResponse.error.errorCode == ErrorCode.BALANCE_LOCKED) {
                    Toast.makeText(
                        fragment.requireActivity(),
                        R.string.exchange_alerts_balance_locked,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
