/*
 * Maps OrdersFragment.ViewType constants to case numbers by ordinal at class initialization: OPEN
 * reads 1, CLOSE reads 2, and any other view type reads 0.
 */
package app.trade.editorder;

import com.beldarex.features.trade.order.OrdersFragment;

// Ordinal lookup table used by switch statements over OrdersFragment.ViewType.
public abstract class OrdersViewTypeSwitchMap {
    public static final int[] viewTypeOrdinals;
    static {
        viewTypeOrdinals = new int[OrdersFragment.ViewType.values().length];
        viewTypeOrdinals[OrdersFragment.ViewType.OPEN.ordinal()] = 1;
        viewTypeOrdinals[OrdersFragment.ViewType.CLOSE.ordinal()] = 2;
    }
}
