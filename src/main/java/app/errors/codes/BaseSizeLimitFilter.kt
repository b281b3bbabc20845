package app.errors.codes

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Function

/**
 * True only when the typed amount is at most the claimable size (which MessageConsumer puts into
 * latestPrice), both compared as floats.
 */
class BaseSizeLimitFilter(val amountEditText: CobxEditText, val viewModel: PositionsFragment, dialog: MaterialDialog, position: Response.Position?) : Function<Any, Boolean> {
    override fun apply(t: Any): Boolean {
        return amountEditText.text.toString().toFloat() <= viewModel.viewModel.latestPrice.value!!.toFloat()
    }
}
