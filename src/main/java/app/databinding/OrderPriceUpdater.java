/*
 * Listens for text changes in the stop input of a TradeFormBinding and writes the formatted text
 * back into the bound Order: into the market sell price for a market order, into the ordinary
 * price otherwise. Formatting uses the trading pair's minQuoteIncrementScale as the scale. If the
 * order, the view model, its tradingPair holder or the pair value is null, the change is ignored.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import app.model.summary.TradeSourceViewModel;
import app.ui.NumberFormatUtil;

import com.beldarex.model.Order;
import com.beldarex.model.TradingPair;

public class OrderPriceUpdater implements InverseBindingListener {
    public final TradeFormBinding binding;

    public OrderPriceUpdater(TradeFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // The text is read before any null checks, so it is fetched even when the update is
        // skipped.
        CharSequence stopPriceEdiable = binding.stopInput.getText();
        Order order = binding.order;
        TradeSourceViewModel tradingViewModel = binding.tradingViewModel;

        if (order != null) {
            // This flag is passed as both of the first two formatText arguments, and it also
            // chooses which setter receives the result.
            boolean immediately = order.isMarketOrder();
            if (immediately) {
                if (tradingViewModel != null) {
                    if (tradingViewModel.tradingPair != null) {
                        TradingPair value = tradingViewModel.tradingPair.getValue();
                        if (value != null) {
                            order.setMarketSellPrice(
                                    NumberFormatUtil.formatText(immediately, immediately, value.minQuoteIncrementScale().intValue(), stopPriceEdiable)
                            );
                        }
                    }
                }
            } else {
                if (tradingViewModel != null) {
                    if (tradingViewModel.tradingPair != null) {
                        TradingPair value = tradingViewModel.tradingPair.getValue();
                        if (value != null) {
                            order.setPrice(
                                    NumberFormatUtil.formatText(immediately, immediately, value.minQuoteIncrementScale().intValue(), stopPriceEdiable)
                            );
                        }
                    }
                }
            }
        }
    }
}
