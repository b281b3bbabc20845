package app.databinding;

import androidx.databinding.InverseBindingListener;

import app.ui.NumberFormatUtil;

import com.beldarex.model.Order;
import com.beldarex.model.TradingPair;

/**
 * This is the inverse binding for priceField. It writes typed text back to the order's price,
 * formatted to the pair's quote increment scale.
 */
public class PriceWatcher implements InverseBindingListener {

    public final TradingFormBinding binding;

    public PriceWatcher(TradingFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        CharSequence s = binding.priceField.getText();
        Order order = binding.mOrder;
        // Edits are dropped when there is no order or trading pair, because no scale is available
        // for formatting.
        if (order != null) {
            TradingPair tradingPair = order.getTradingPair();
            if (tradingPair != null) {
                order.setPrice(NumberFormatUtil.formatText(false, false, tradingPair.minQuoteIncrementScale(), s));
            }
        }
    }
}
