package app.enummap.mixed

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Predicate

class ClaimAmountFilter<T>(private val amountInput: CobxEditText,
                              private val viewModel: PositionsFragment,
                              dialog: MaterialDialog,
                              position: Response.Position) : Predicate<T> {

    /**
     * Passes only when both the claimable size and the input text parse as a Float.
     */
    override fun test(t: T): Boolean {
        return this.viewModel.viewModel.errorMessage.value?.toFloatOrNull() != null && this.amountInput.text?.toString()?.toFloatOrNull() != null
    }

}
