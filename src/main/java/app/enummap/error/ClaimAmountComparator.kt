package app.enummap.error

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import d.s.b.c.k_2
import io.reactivex.functions.Function

class ClaimAmountComparator(private val amountInput: CobxEditText,
                                       private val positionViewModel: PositionsFragment,
                                       dialog: MaterialDialog,
                                       position: Response.Position):
    Function<k_2, Boolean> {
    /**
     * Throws unless both values parse, which is what ClaimAmountValidator checks. An amount equal
     * to the claimable size passes.
     */
    override fun apply(it: k_2): Boolean {
        val amount = amountInput.text.toString().toFloat()
        val claimable =
            positionViewModel.positionViewModel.claimableSizeLiveData.value!!.toFloat()

        return amount <= claimable
    }
}
