/*
 * Applies a validity flag, such as the one from BaseSizeLimitFilter, to the amount form. Submit is
 * enabled only for a positive amount within the limit. An amount over the limit shows an error
 * naming the maximum.
 */
package app.errors.codes

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import app.main.NumberUtils
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

class SubmitButtonUpdater(val submitButton: FancyButton, val amountEditText: CobxEditText, val viewModel: PositionsFragment, dialog: MaterialDialog, position: Response.Position?) : Consumer<Any> {
    override fun accept(t: Any) {
        val isValid = t as Boolean
        // For example, "0" with a valid flag still disables the button. Empty or non-numeric text
        // throws here.
        val enabled = amountEditText.text.toString().toFloat() > 0f && isValid
        submitButton.isEnabled = enabled
        // The maximum shown is latestPrice, or empty if unset.
        amountEditText.error = if (!isValid) NumberUtils.getLocalizedString(R.string.exchange_trade_form_amount_too_large).replace("{maximum}", viewModel.viewModel.latestPrice.value ?: "") else null
    }
}
