/*
 * Applies the result of the claim-size check to the claim form by enabling or disabling the submit
 * button and setting or clearing the input's error text.
 */
package app.enummap.mixed

import io.reactivex.functions.Consumer
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import app.main.NumberUtils
import mehdi.sakout.fancybuttons.FancyButton

class ClaimButtonUpdater<T : Any>(
    val confirmButton: FancyButton,
    val it: CobxEditText,
    val fragment: PositionsFragment,
    dialog: MaterialDialog,
    position: Response.Position
) : Consumer<T> {

    override fun accept(value: T) {
        val valid = value as Boolean
        // The button is enabled only when the typed amount is above zero and within the claimable
        // maximum, so 0 stays disabled even when it counts as valid.
        confirmButton.isEnabled = it.text.toString().toFloat() > 0f && valid
        it.error =
            if (!valid)
                // The {maximum} placeholder takes the claimable amount that PositionMenuListener
                // posted into errorMessage, or an empty string if none has arrived yet.
                NumberUtils
                    .getLocalizedString(R.string.exchange_trade_form_amount_too_large)
                    .replace("{maximum}", fragment.viewModel.errorMessage.value ?: "")
            else null
    }
}
