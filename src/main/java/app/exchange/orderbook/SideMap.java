package app.exchange.orderbook;

import com.beldarex.model.Side;

/**
 * Lookup table that maps enum ordinals to switch case indices.
 */
public abstract class SideMap {
    /**
     * Any Side constant other than ASK or BID would read 0.
     */
    public static final int[] SIDE = new int[Side.values().length];

    static {
        SIDE[Side.ASK.ordinal()] = 1;
        SIDE[Side.BID.ordinal()] = 2;
    }
}
