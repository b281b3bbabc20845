/*
 * Submits the typed amount as a position claim and then closes the dialog, whatever value the
 * triggering event carries.
 */
package app.enummap.error

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Consumer

class ClaimSubmitter(private val amountInput: CobxEditText,
                              private val viewModel: PositionsFragment,
                              private val dialog: MaterialDialog,
                              position: Response.Position):
    Consumer<Any> {

    override fun accept(it: Any?) {
        // The raw input text is passed as it is, without parsing or trimming.
        viewModel.positionViewModel.claimPosition(amountInput.text.toString())
        dialog.dismiss()
    }
}
