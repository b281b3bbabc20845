/*
 * Passes a text event on only when both the claimable size and the typed amount parse as floats.
 */
package app.enummap.error

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Predicate

class ClaimAmountValidator(private val amountInput: CobxEditText,
                                    private val positionViewModel: PositionsFragment,
                                    dialog: MaterialDialog,
                                    position: Response.Position):
    Predicate<CharSequence> {
    override fun test(it: CharSequence): Boolean {
        val claimableSize = positionViewModel.positionViewModel.claimableSizeLiveData.value

        // Empty or null input fails here, as does a claimable value such as "abc", so any later
        // toFloat call on these values gets parseable text.
        return claimableSize?.toFloatOrNull() != null &&
                amountInput.text?.toString()?.toFloatOrNull() != null
    }
}
