package app.enummap.error

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Predicate

class ClaimAmountComparator(private val amountInput: CobxEditText,
                                       private val positionViewModel: PositionsFragment,
                                       dialog: MaterialDialog,
                                       position: Response.Position):
    Predicate<CharSequence> {
    /**
     * Throws unless both values parse, which is what ClaimAmountValidator checks. An amount equal
     * to the claimable size passes.
     */
    override fun test(it: CharSequence): Boolean {
        val amount = amountInput.text.toString().toFloat()
        val claimable =
            positionViewModel.positionViewModel.claimableSizeLiveData.value!!.toFloat()

        return amount <= claimable
    }
}
