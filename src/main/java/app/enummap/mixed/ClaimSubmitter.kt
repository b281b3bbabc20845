/*
 * Sends the typed amount, as raw text, to the view model's claimPosition on each click of the
 * claim button.
 */
package app.enummap.mixed

import io.reactivex.functions.Consumer
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText

class ClaimSubmitter<T>(
    val it: CobxEditText,
    val fragment: PositionsFragment,
    val dialog: MaterialDialog,
    position: Response.Position
) : Consumer<Any> {

    override fun accept(value: Any) {
        fragment.viewModel.claimPosition(it.text.toString())
        // The dialog closes as soon as the call is made, without waiting for a result.
        dialog.dismiss()
    }
}
