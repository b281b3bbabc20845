/*
 * Checks whether the typed claim amount is at most the claimable size, mapping each text event to
 * a Boolean.
 */
package app.enummap.error

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Function

class ClaimAmountComparator(private val amountInput: CobxEditText,
                                       private val positionViewModel: PositionsFragment,
                                       dialog: MaterialDialog,
                                       position: Response.Position):
    Function<CharSequence, Boolean> {
    override fun apply(it: CharSequence): Boolean {
        // The event text is ignored and the field is read directly. This throws on non-numeric
        // text or a null claimable size, the two cases ClaimAmountValidator tests.
        val amount = amountInput.text.toString().toFloat()
        val claimable =
            positionViewModel.positionViewModel.claimableSizeLiveData.value!!.toFloat()

        return amount <= claimable
    }
}
