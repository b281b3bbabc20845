package app.exchange.orderbook;

import com.beldarex.model.Side;

/**
 * Lookup table that maps enum ordinals to switch case indices.
 */
public abstract class SideAskBidMap {
    /**
     * These indices are fixed for this table and are not shared with SideMap.
     */
    public static final int[] SIDE = new int[Side.values().length];

    static {
        SIDE[Side.ASK.ordinal()] = 1;
        SIDE[Side.BID.ordinal()] = 2;
    }
}
