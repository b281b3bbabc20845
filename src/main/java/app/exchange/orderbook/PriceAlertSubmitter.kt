/*
 * Sends a price alert built from a dialog's button text and amount field, returning the
 * repository's result stream. On failure it shows a toast, and the error still reaches the
 * subscriber. Whether the stream succeeds, fails or is disposed, the dialog is dismissed
 * afterwards.
 */
package app.exchange.orderbook

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.features.exchange.book.BookItem
import com.beldarex.model.Request
import com.beldarex.widget.CobxEditText
import app.main.NumberUtils
import app.common.getUserRepository
import mehdi.sakout.fancybuttons.FancyButton
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class PriceAlertSubmitter(val alertButton: FancyButton, val amountInput: CobxEditText, val context: Context, orderBookView: OrderBookView, val dialog: MaterialDialog, item: BookItem, view: View) : Function<Any, Observable<Response.Result>> {

    override fun apply(value: Any): Observable<Response.Result> {
        // The emitted value is ignored; slashes in the button text become dashes, for example
        // "A/B" turns into "A-B", and the amount is normalized first.
        val alert = Request.PriceAlert(null, alertButton.text.toString().replace("/", "-"), NumberUtils.normalizeNumber(amountInput.text.toString()), null)

        return context.getUserRepository()
                .addPriceAlert(alert)
                .doOnError(ErrorToastHandler(this))
                .doFinally(DialogDismisser(this))
    }
}
