package app.trading.sides;

import com.beldarex.model.Side;

// Ordinal lookup table used by switch statements over Side.
public abstract class SideSwitchMap {
    public static final int[] sideOrdinals;
    static {
        // One slot per Side constant; unlisted constants stay 0.
        sideOrdinals = new int[Side.values().length];
        sideOrdinals[Side.ASK.ordinal()] = 1;
        sideOrdinals[Side.BID.ordinal()] = 2;
    }
}
