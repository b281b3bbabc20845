/*
 * Handles six click actions on a trade form, all acting on the TradeFormFragment held as owner,
 * with kind picking the action. Kinds 0 and 1 fill the order amount with the largest buy or sell
 * size the funds allow, capped by the trading pair's maximum base size. Kinds 2 to 5 copy one end
 * of the order book price range into the order's first or second price. Each action then flashes
 * the edited field green or red, fading to white over 500 ms. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.beldarex.exchange.R;
import com.beldarex.model.Order;
import com.beldarex.model.Source;
import com.beldarex.model.TradingPair;
import com.beldarex.model.Type;
import com.beldarex.widget.CobxEditText;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.common.ExtensionsKt;
import app.model.summary.TradeFormFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class TradeFormClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be the TradeFormFragment. It is cast on every click, so any other type fails with
     * ClassCastException.
     */
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Fill the amount with the largest size the available balance can buy
                Order order = ((TradeFormFragment) this.owner).getOrder();
                // No order means no change and no animation.
                if (order != null) {
                    // A limit order is filled only after isOrderValid passes, while market orders
                    // skip this check.
                    if (order.getType() == Type.LIMIT && !((TradeFormFragment) this.owner).isOrderValid(order)) {
                        return;
                    }
                    BigDecimal computedAvailableBalance;
                    // Exchange-source orders spend exchangeBuyLimit, and any other source
                    // spends marginBuyLimit.
                    if (order.getSource() == Source.EXCHANGE) {
                        computedAvailableBalance = ((TradeFormFragment) this.owner).getFunds().getExchangeBuyLimit();
                    } else {
                        computedAvailableBalance = ((TradeFormFragment) this.owner).getFunds().getMarginBuyLimit();
                    }
                    // Market orders are sized by the order itself from the balance. When the Intrinsics.areEqual
                    // check against zero holds, they fall through to the division below.
                    if (order.getType() == Type.MARKET && !Intrinsics.areEqual(computedAvailableBalance, BigDecimal.ZERO)) {
                        // calcMaxMarketBuyAmount gets the whole balance and the method returns, so
                        // no price, scale or size cap from below applies.
                        order.calcMaxMarketBuyAmount(computedAvailableBalance);
                        return;
                    }
                    BigDecimal bigDecimal;
                    // An empty or zero price divides by one, so the amount equals the balance.
                    // Price text that is not a number makes the BigDecimal constructor throw
                    // NumberFormatException.
                    if (order.getPrice().length() != 0 && new BigDecimal(order.getPrice()).signum() != 0) {
                        bigDecimal = new BigDecimal(order.getPrice());
                    } else {
                        bigDecimal = BigDecimal.ONE;
                    }
                    // Eight decimal places, unless the trading pair provides minBaseUnitScale.
                    int scale = 8;
                    TradingPair tradingPair = order.getTradingPair();
                    if (tradingPair != null) {
                        Integer minBaseUnitScale = tradingPair.minBaseUnitScale();
                        if (minBaseUnitScale != null) {
                            scale = minBaseUnitScale;
                        }
                    }
                    // FLOOR never rounds above what the balance covers. A balance of 100 at price
                    // 3 with scale 8 gives 33.33333333, and a zero balance gives 0.00000000.
                    BigDecimal available = computedAvailableBalance.divide(bigDecimal, scale, RoundingMode.FLOOR);
                    TradingPair tradingPair2 = order.getTradingPair();
                    String maxBaseSize;
                    BigDecimal maxSize;
                    // Without a pair or maxBaseSize, the cap is the amount itself, so min leaves
                    // it unchanged. With maxBaseSize 20 and 33.33333333 available, the amount
                    // becomes 20.
                    if (tradingPair2 != null && (maxBaseSize = tradingPair2.maxBaseSize()) != null) {
                        maxSize = new BigDecimal(maxBaseSize);
                    } else {
                        maxSize = available;
                    }
                    // toPlainString avoids exponent notation, so an amount of 1E-8 is written as
                    // 0.00000001.
                    String plainString = available.min(maxSize).toPlainString();
                    Intrinsics.checkNotNullExpressionValue(plainString, "available.min(maxSize).toPlainString()");
                    order.setAmount(plainString);
                    ExtensionsKt.animateTextColor(((CobxEditText) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_amount)).getEditText(), R.color.cobinGreen, android.R.color.white, 500L, Boolean.valueOf(true));
                }
                return;
            }
            case 1: {
                // Fill the amount with the whole available balance
                Order order2 = ((TradeFormFragment) this.owner).getOrder();
                if (order2 != null) {
                    Order order3 = ((TradeFormFragment) this.owner).getOrder();
                    BigDecimal computedAvailableBalance2;
                    // Exchange sells use exchangeSellLimit unchanged. Margin sells floor
                    // marginSellLimit to the pair scale, which defaults to 8, so 1.234567891
                    // becomes 1.23456789.
                    if ((order3 != null ? order3.getSource() : null) == Source.EXCHANGE) {
                        computedAvailableBalance2 = ((TradeFormFragment) this.owner).getFunds().getExchangeSellLimit();
                    } else {
                        BigDecimal bigDecimal3 = ((TradeFormFragment) this.owner).getFunds().getMarginSellLimit();
                        int scale2 = 8;
                        TradingPair tradingPair3 = order2.getTradingPair();
                        if (tradingPair3 != null) {
                            Integer minBaseUnitScale2 = tradingPair3.minBaseUnitScale();
                            if (minBaseUnitScale2 != null) {
                                scale2 = minBaseUnitScale2;
                            }
                        }
                        computedAvailableBalance2 = bigDecimal3.setScale(scale2, RoundingMode.FLOOR);
                    }
                    TradingPair tradingPair4 = order2.getTradingPair();
                    String maxBaseSize2;
                    BigDecimal maxSize2;
                    // Same maxBaseSize cap as the buy action. Without it, min returns the balance
                    // itself.
                    if (tradingPair4 != null && (maxBaseSize2 = tradingPair4.maxBaseSize()) != null) {
                        maxSize2 = new BigDecimal(maxBaseSize2);
                    } else {
                        maxSize2 = computedAvailableBalance2;
                    }
                    String plainString2 = computedAvailableBalance2.min(maxSize2).toPlainString();
                    Intrinsics.checkNotNullExpressionValue(plainString2, "available.min(maxSize).toPlainString()");
                    order2.setAmount(plainString2);
                    ExtensionsKt.animateTextColor(((CobxEditText) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_amount)).getEditText(), R.color.cobinRed, android.R.color.white, 500L, Boolean.valueOf(true));
                }
                return;
            }
            case 2: {
                // getBookPriceRange returns a pair of Doubles. Kinds 2 and 4 use its first value,
                // and kinds 3 and 5 use its second.
                Pair bookPriceRange = ((TradeFormFragment) this.owner).getBookPriceRange();
                // A missing range or a null first value makes the click do nothing.
                if (!(bookPriceRange == null || ((Double) bookPriceRange.getFirst()) == null)) {
                    ((Double) bookPriceRange.getFirst()).doubleValue();
                    TabLayout tabLayout = (TabLayout) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_tab_layout);
                    Intrinsics.checkNotNullExpressionValue(tabLayout, "trade_form_tab_layout");
                    // The book price is only taken over when the first tab is not selected
                    Number number = tabLayout.getSelectedTabPosition() != 0 ? (Double) bookPriceRange.getFirst() : null;
                    if (number != null) {
                        double doubleValue = number.doubleValue();
                        Order order4 = ((TradeFormFragment) this.owner).getOrder();
                        if (order4 != null) {
                            // Going through String.valueOf keeps the double's shortest decimal
                            // form. So 0.1 stays 0.1 rather than the long binary expansion that
                            // new BigDecimal(double) gives, and 1.0E-5 becomes 0.000010 through
                            // toPlainString.
                            order4.setPrice(new BigDecimal(String.valueOf(doubleValue)).toPlainString());
                        }
                        // The price field is flashed even when the fragment has no order, as long
                        // as a book price was taken.
                        ExtensionsKt.animateTextColor(((CobxEditText) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_price_2)).getEditText(), R.color.cobinGreen, android.R.color.white, 500L, Boolean.valueOf(true));
                    }
                }
                return;
            }
            case 3: {
                Pair bookPriceRange2 = ((TradeFormFragment) this.owner).getBookPriceRange();
                // Nothing happens when the range or its second value is null, or when the first
                // tab is selected.
                if (!(bookPriceRange2 == null || ((Double) bookPriceRange2.getSecond()) == null)) {
                    ((Double) bookPriceRange2.getSecond()).doubleValue();
                    TabLayout tabLayout2 = (TabLayout) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_tab_layout);
                    Intrinsics.checkNotNullExpressionValue(tabLayout2, "trade_form_tab_layout");
                    Number number2 = tabLayout2.getSelectedTabPosition() != 0 ? (Double) bookPriceRange2.getSecond() : null;
                    if (number2 != null) {
                        double doubleValue2 = number2.doubleValue();
                        Order order5 = ((TradeFormFragment) this.owner).getOrder();
                        if (order5 != null) {
                            // Same conversion as kind 2, using the second end of the range.
                            order5.setPrice(new BigDecimal(String.valueOf(doubleValue2)).toPlainString());
                        }
                        ExtensionsKt.animateTextColor(((CobxEditText) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_price_2)).getEditText(), R.color.cobinRed, android.R.color.white, 500L, Boolean.valueOf(true));
                    }
                }
                return;
            }
            case 4: {
                Pair bookPriceRange3 = ((TradeFormFragment) this.owner).getBookPriceRange();
                if (!(bookPriceRange3 == null || ((Double) bookPriceRange3.getFirst()) == null)) {
                    ((Double) bookPriceRange3.getFirst()).doubleValue();
                    TabLayout tabLayout3 = (TabLayout) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_tab_layout);
                    Intrinsics.checkNotNullExpressionValue(tabLayout3, "trade_form_tab_layout");
                    Number number3 = tabLayout3.getSelectedTabPosition() != 0 ? (Double) bookPriceRange3.getFirst() : null;
                    if (number3 != null) {
                        double doubleValue3 = number3.doubleValue();
                        Order order6 = ((TradeFormFragment) this.owner).getOrder();
                        if (order6 != null) {
                            // Kinds 4 and 5 write setSecondPrice and flash trade_form_price_1,
                            // while kinds 2 and 3 write setPrice and flash trade_form_price_2.
                            order6.setSecondPrice(new BigDecimal(String.valueOf(doubleValue3)).toPlainString());
                        }
                        ExtensionsKt.animateTextColor(((CobxEditText) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_price_1)).getEditText(), R.color.cobinGreen, android.R.color.white, 500L, Boolean.valueOf(true));
                    }
                }
                return;
            }
            case 5: {
                Pair bookPriceRange4 = ((TradeFormFragment) this.owner).getBookPriceRange();
                if (!(bookPriceRange4 == null || ((Double) bookPriceRange4.getSecond()) == null)) {
                    ((Double) bookPriceRange4.getSecond()).doubleValue();
                    TabLayout tabLayout4 = (TabLayout) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_tab_layout);
                    Intrinsics.checkNotNullExpressionValue(tabLayout4, "trade_form_tab_layout");
                    Number number4 = tabLayout4.getSelectedTabPosition() != 0 ? (Double) bookPriceRange4.getSecond() : null;
                    if (number4 != null) {
                        double doubleValue4 = number4.doubleValue();
                        Order order7 = ((TradeFormFragment) this.owner).getOrder();
                        if (order7 != null) {
                            // Same as kind 4, but with the second end of the range and a red
                            // flash.
                            order7.setSecondPrice(new BigDecimal(String.valueOf(doubleValue4)).toPlainString());
                        }
                        ExtensionsKt.animateTextColor(((CobxEditText) ((TradeFormFragment) this.owner).requireView().findViewById(R.id.trade_form_price_1)).getEditText(), R.color.cobinRed, android.R.color.white, 500L, Boolean.valueOf(true));
                    }
                }
                return;
            }
            default:
                throw null;
        }
    }

    /**
     * kind selects the action in onClick. Values outside 0 to 5 are accepted here but throw on the
     * first click.
     */
    public TradeFormClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
