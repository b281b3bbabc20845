/*
 * Passes the typed amount text, unparsed, to the view model's claimPosition for each emitted item,
 * whatever its value, then dismisses the dialog.
 */
package app.errors.codes

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Consumer

class OrderConfirmClickConsumer(val amountEditText: CobxEditText, val viewModel: PositionsFragment, val dialog: MaterialDialog, position: Response.Position?) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel.viewModel.claimPosition(amountEditText.text.toString())
        dialog.dismiss()
    }
}
