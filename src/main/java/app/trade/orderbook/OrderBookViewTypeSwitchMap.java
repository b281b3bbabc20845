/*
 * Assigns OrderBookFragment.ViewType constants case numbers by ordinal during class
 * initialization: BOOK reads 1, HISTORY reads 2, and any unlisted view type reads 0.
 */
package app.trade.orderbook;

import com.beldarex.features.trade.book.OrderBookFragment;

// Ordinal lookup table used by switch statements over OrderBookFragment.ViewType.
public abstract class OrderBookViewTypeSwitchMap {
    public static final int[] viewTypeOrdinals;
    static {
        viewTypeOrdinals = new int[OrderBookFragment.ViewType.values().length];
        viewTypeOrdinals[OrderBookFragment.ViewType.BOOK.ordinal()] = 1;
        viewTypeOrdinals[OrderBookFragment.ViewType.HISTORY.ordinal()] = 2;
    }
}
