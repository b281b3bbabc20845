/*
 * Copies the amount field's text into the bound order after passing it through
 * NumberFormatUtil.formatText, whenever data binding reports that the field changed.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.beldarex.model.Order;
import com.beldarex.model.TradingPair;

import app.ui.NumberFormatUtil;

public class OrderAmountWatcher implements InverseBindingListener {
    public final TradingFormBinding binding;

    public OrderAmountWatcher(final TradingFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        final CharSequence amount = binding.amountField.getText();
        final Order order = binding.mOrder;
        final boolean temp = order != null;
        if (temp) {
            final TradingPair tradingPair = order.getTradingPair();
            final boolean temp1 = tradingPair != null;
            // The trading pair supplies the scale, so with no pair or no order the order's amount
            // is left unchanged.
            if (temp1) {
                // The pair's minBaseUnitScale is converted to an int and passed as the scale,
                // together with the raw characters from the field.
                order.setAmount(NumberFormatUtil.formatText(false, false,
                        tradingPair.minBaseUnitScale().intValue(), amount));
            }
        }
    }
}
