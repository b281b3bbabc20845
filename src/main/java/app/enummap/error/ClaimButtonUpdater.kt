/*
 * Applies the amount check result to the claim dialog: it enables or disables the button and sets
 * or clears the input's error message.
 */
package app.enummap.error

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import app.main.NumberUtils
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

class ClaimButtonUpdater(private val button: FancyButton,
                                  private val  amountInput: CobxEditText,
                                  private val positionViewModel: PositionsFragment,
                                  dialog: MaterialDialog,
                                  position: Response.Position):
    Consumer<Boolean> {
    override fun accept(it: Boolean) {
        // The button needs both a positive amount and a true check, so amount 0 with true still
        // disables it. toFloat throws on non-numeric input.
        button.isEnabled = amountInput.text.toString().toFloat() > 0 && it

        // On false, the localized message has its {maximum} placeholder replaced with the
        // claimable size, or with empty text if that size is unset.
        amountInput.error = if (!it) {
            NumberUtils.getLocalizedString(R.string.exchange_trade_form_amount_too_large)
                .replace("{maximum}",
                    positionViewModel.positionViewModel.claimableSizeLiveData.value ?: "")
        } else null
    }
}
