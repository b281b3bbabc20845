/*
 * Combines three input streams into an enabled flag for the edit-order form, ignoring the emitted
 * values and reading the activity's current bindings instead. When the order is invalid, it also
 * sets an error on the amount field, naming the largest allowed amount for margin orders.
 */
package app.trade.editorder

import app.main.NumberUtils
import com.beldarex.features.trade.order.EditOrderActivity
import com.beldarex.model.Source
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Function3
import java.math.BigDecimal
import java.math.RoundingMode

class OrderAmountValidator<T1, T2, T3, R>(private val activity: EditOrderActivity) : Function3<T1, T2, T3, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        // Stays false when no order is loaded, so the form is then disabled.
        var isEnabled = false
        if (activity.order != null) {
            val isValid = activity.isOrderValid(activity.orderBinding)
            if (!isValid) {
                activity.findViewById<CobxEditText>(com.beldarex.exchange.R.id.trade_form_amount).error = if (activity.orderBinding.source == Source.MARGIN) {
                    // The maximum is (maxQuoteMargin + old amount × old price) / new price,
                    // floored to the pair's base scale or to 8 places. For example, 100 + 2 × 50 =
                    // 200, and 200 / 40 gives 5.
                    NumberUtils.getLocalizedString(com.beldarex.exchange.R.string.exchange_trade_form_amount_too_large)
                            .replace("{maximum}", (activity.mFundBinding.maxQuoteMargin.add(BigDecimal(activity.orderHistory.amount).multiply(BigDecimal(activity.orderHistory.price)))).divide(BigDecimal(activity.orderBinding.price), activity.orderBinding.tradingPair?.minBaseUnitScale() ?: 8, RoundingMode.FLOOR).toPlainString())
                } else {
                    NumberUtils.getLocalizedString(com.beldarex.exchange.R.string.exchange_msg_balance_not_enough)
                }
            }
            // validateOrderInputs always runs first, and both checks must pass.
            isEnabled = activity.validateOrderInputs(activity.orderBinding) && isValid
        }
        // R must be Boolean where this is used; SaveButtonEnabler casts the value back.
        return isEnabled as R
    }

}
