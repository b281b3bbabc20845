/*
 * Maps OrdersEvent and State constants to small case numbers through two public arrays indexed by
 * ordinal, filled once when the class initializes. For example, stateOrdinals at CANCELLED's
 * ordinal reads 2.
 */
package app.funding;

import com.beldarex.model.OrdersEvent;
import com.beldarex.model.State;

// Ordinal lookup tables used by switch statements over OrdersEvent and State.
public abstract class OrdersEventStateSwitchMap {
    public static final int[] ordersEventOrdinals;
    static {
        // Sized from values(), so every OrdersEvent ordinal is a valid index; constants other than
        // OPENED and MODIFIED keep Java's default 0.
        ordersEventOrdinals = new int[OrdersEvent.values().length];
        ordersEventOrdinals[OrdersEvent.OPENED.ordinal()] = 1;
        ordersEventOrdinals[OrdersEvent.MODIFIED.ordinal()] = 2;
    }
    public static final int[] stateOrdinals;
    static {
        stateOrdinals = new int[State.values().length];
        stateOrdinals[State.OPEN.ordinal()] = 1;
        stateOrdinals[State.CANCELLED.ordinal()] = 2;
    }
}
