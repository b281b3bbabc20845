/*
 * Acts as an RxJava predicate that passes only when both the view model's latest price and the
 * amount field's text parse as floats; the emitted value itself is ignored.
 */
package app.errors.codes

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Predicate

class AmountValidator(
    val amountInput: CobxEditText,
    private val owner: PositionsFragment,
    dialog: MaterialDialog,
    position: Response.Position
) :
    Predicate<Any> {

    override fun test(t: Any): Boolean {
        return owner.viewModel.latestPrice.value?.toFloatOrNull()?.let {
            amountInput.text?.toString()?.toFloatOrNull()?.let {
                true
            } ?: false
        } ?: false
    }
}
