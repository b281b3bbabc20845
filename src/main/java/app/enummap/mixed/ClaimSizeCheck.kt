/*
 * Maps each accepted text change to whether the typed amount is at most the claimable amount held
 * in the view model's errorMessage.
 */
package app.enummap.mixed

import io.reactivex.functions.Function
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText

class ClaimSizeCheck<T, R>(
    val it: CobxEditText,
    val fragment: PositionsFragment,
    dialog: MaterialDialog,
    position: Response.Position
) : Function<T, R> {

    /**
     * Both sides are parsed as floats, so 2.5 against a maximum of 3 gives true and 3.5 gives
     * false, and the Boolean is then cast to R.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R =
        (it.text.toString().toFloat()
            <= fragment.viewModel.errorMessage.value!!.toFloat()) as R
}
