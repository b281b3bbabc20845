/*
 * Validates the edit form's size and rate text for combineLatest, writing an error message onto
 * each input layout and returning whether the form may be submitted. Size is checked for
 * parseability, for an upper bound that depends on the order side, and against the minimum size.
 * Rate is checked against a minimum and a maximum given as decimal strings. Messages come from the
 * fragment's string resources, with the {minimum} or {maximum} placeholder replaced.
 */
package app.funding.loan

import com.beldarex.exchange.R
import com.beldarex.model.Response.FundingOrder
import com.beldarex.model.Side

import app.databinding.EditFundingOrderBinding

import io.reactivex.functions.BiFunction

import java.math.BigDecimal

class FundingFormValidator(
    private val binding: EditFundingOrderBinding,
    private val order: FundingOrder,
    private val minSize: Float,
    private val minInterestRate: String,
    private val maxInterestRate: String,
    private val observer: EditOrderObserver,
    order1: FundingOrder
) : BiFunction<CharSequence, CharSequence, Boolean> {
    /**
     * t1 is the size text and t2 the rate text, in the order of combineLatest's sources.
     */
    override fun apply(t1: CharSequence, t2: CharSequence): Boolean {
        val sizeErrorText = amountError(t1.toString())
        binding.sizeInput.error = sizeErrorText
        val rateErrorText = rateError(t2.toString())
        binding.rateInput.error = rateErrorText
        // Empty fields produce no error message but still make the result false, so the button
        // stays disabled without an error being shown.
        return t1.isNotEmpty()
                && t2.isNotEmpty()
                && binding.sizeInput.error.isNullOrEmpty()
                && binding.rateInput.error.isNullOrEmpty()
    }

    private fun amountError(amount: String): String? {
        if (amount.isEmpty()) {
            return null
        }
        // Unparsable text reuses the too-small message. BigDecimal(minSize.toString()) keeps the
        // float's printed digits, so 0.01f shows as 0.01 rather than a long binary expansion.
        amount.toBigDecimalOrNull() ?: return observer.fragment.getString(R.string.exchange_funding_form_amount_too_small)
            .replace("{minimum}", BigDecimal(minSize.toString()).toPlainString())

        if (order.side == Side.ASK) {
            // ASK orders take their upper limit from the view model's errorMessage value, parsed
            // as a number; a null value skips this check.
            val maximum = observer.fragment.viewModel.errorMessage.value
            if (maximum != null && BigDecimal(amount) > BigDecimal(maximum)) {
                return observer.fragment.getString(R.string.exchange_funding_form_amount_too_large)
                    .replace("{maximum}", BigDecimal(maximum).toPlainString())
            }
        }

        if (order.side == Side.BID) {
            // BID orders use balanceSummary as the upper limit instead.
            val maximum = observer.fragment.viewModel.balanceSummary.value
            if (maximum != null && BigDecimal(amount) > BigDecimal(maximum)) {
                return observer.fragment.getString(R.string.exchange_funding_form_amount_too_large)
                    .replace("{maximum}", BigDecimal(maximum).toPlainString())
            }
        }

        // Reached when no upper limit applies or the amount is within it; an amount equal to the
        // minimum passes, while 0.005 against a minimum of 0.01 fails.
        val minimum = BigDecimal(minSize.toString())
        return if (BigDecimal(amount) < minimum) {
            observer.fragment.getString(R.string.exchange_funding_form_amount_too_small)
                .replace("{minimum}", minimum.toPlainString())
        } else {
            null
        }
    }

    private fun rateError(rate: String): String? {
        if (rate.isEmpty()) {
            return null
        }
        val decimal = rate.toBigDecimalOrNull() ?: return observer.fragment.getString(R.string.exchange_funding_form_rate_too_small)
            .replace("{minimum}", minInterestRate)
        // Both bounds are inclusive: with a minimum of 0.0001 and a maximum of 100, both 0.0001
        // and 100 pass, and 100.5 fails.
        return when {
            decimal < BigDecimal(minInterestRate) ->
                observer.fragment.getString(R.string.exchange_funding_form_rate_too_small)
                    .replace("{minimum}", minInterestRate)
            // rate above the maximum
            decimal > BigDecimal(maxInterestRate) ->
                observer.fragment.getString(R.string.exchange_funding_form_rate_too_large)
                    .replace("{maximum}", maxInterestRate)
            else -> null
        }
    }
}
