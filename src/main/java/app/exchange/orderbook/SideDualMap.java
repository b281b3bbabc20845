package app.exchange.orderbook;

import com.beldarex.model.Side;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class SideDualMap {
    public static final int[] SIDE = new int[Side.values().length];
    public static final int[] SIDE_OTHER;

    static {
        SIDE[Side.ASK.ordinal()] = 1;
        SIDE[Side.BID.ordinal()] = 2;
        // This second table uses the same numbers, but each switch reads only its own array.
        SIDE_OTHER = new int[Side.values().length];
        SIDE_OTHER[Side.ASK.ordinal()] = 1;
        SIDE_OTHER[Side.BID.ordinal()] = 2;
    }
}
