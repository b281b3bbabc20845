/*
 * Copies the text of a trade form's amountInput into the form's Order. The text is first passed
 * through NumberFormatUtil.formatText, with the current trading pair's base-unit scale as the
 * limit.
 */
package app.databinding;

import app.model.summary.TradeSourceViewModel;
import app.ui.NumberFormatUtil;

import com.beldarex.model.Order;
import com.beldarex.model.TradingPair;

public class AmountChangeListener implements b.k.h_2 {

    public final TradeFormBinding mContext;

    public AmountChangeListener(TradeFormBinding context) {
        mContext = context;
    }

    @Override
    public void a() {
        CharSequence amountTxt = mContext.amountInput.getText();
        TradeSourceViewModel tradeSourceViewModel = mContext.context;
        Order order = mContext.order;
        // Needs an Order, a view model, and a current pair. If any is missing, the text is dropped
        // for this call; each call rereads the whole field, so a later call picks it up.
        if (order != null && tradeSourceViewModel != null
                && tradeSourceViewModel.tradingPair != null) {
            TradingPair pair = (TradingPair) tradeSourceViewModel.tradingPair.getValue();
            if (pair != null) {
                int maxScale = pair.minBaseUnitScale().intValue();
                order.setAmount(NumberFormatUtil.formatText(false, false, maxScale, amountTxt));
            }
        }
    }

}
