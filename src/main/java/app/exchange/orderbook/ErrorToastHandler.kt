/*
 * Shows a short general request error toast in the submitter's context for any throwable, without
 * reading its details.
 */
package app.exchange.orderbook

import android.widget.Toast
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

internal class ErrorToastHandler(val submitter: PriceAlertSubmitter) : Consumer<Throwable> {
    override fun accept(it: Throwable) { Toast.makeText(submitter.context, R.string.exchange_general_request_error, Toast.LENGTH_SHORT).show() }
}
