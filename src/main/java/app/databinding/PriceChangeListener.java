/*
 * Writes the text of a trade form's priceInput into the form's Order. The text is passed through
 * NumberFormatUtil.formatText, with the trading pair's quote-increment scale as the limit. Which
 * field receives it depends on the order: a market order stores it as its market buy price, any
 * other order as its second price.
 */
package app.databinding;

import app.model.summary.TradeSourceViewModel;
import app.ui.NumberFormatUtil;

import com.beldarex.model.Order;
import com.beldarex.model.TradingPair;

public class PriceChangeListener implements b.k.h_2 {

    public final TradeFormBinding mContext;

    public PriceChangeListener(TradeFormBinding context) {
        mContext = context;
    }

    @Override
    public void a() {
        CharSequence priceTxt = mContext.priceInput.getText();
        Order order = mContext.order;
        TradeSourceViewModel tradeSourceViewModel = mContext.context;
        // With no Order, nothing is written. With an Order but no view model or current pair,
        // either branch drops the text for this call.
        if (order != null) {
            boolean isMarket = order.isMarketOrder();
            if (isMarket) {
                if (tradeSourceViewModel != null && tradeSourceViewModel.tradingPair != null) {
                    TradingPair pair = (TradingPair) tradeSourceViewModel.tradingPair.getValue();
                    if (pair != null) {
                        int maxScale = pair.minQuoteIncrementScale().intValue();
                        // isMarket fills both leading flags of formatText, so this branch always
                        // passes true, true and the branch below always passes false, false.
                        order.setMarketBuyPrice(NumberFormatUtil.formatText(isMarket, isMarket, maxScale, priceTxt));
                    }
                }
            } else {
                if (tradeSourceViewModel != null && tradeSourceViewModel.tradingPair != null) {
                    TradingPair pair = (TradingPair) tradeSourceViewModel.tradingPair.getValue();
                    if (pair != null) {
                        int maxScale = pair.minQuoteIncrementScale().intValue();
                        order.setSecondPrice(NumberFormatUtil.formatText(isMarket, isMarket, maxScale, priceTxt));
                    }
                }
            }
        }
    }
}
