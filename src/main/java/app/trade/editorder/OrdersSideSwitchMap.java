package app.trade.editorder;

import com.beldarex.model.Side;

// Ordinal lookup table used by switch statements over Side.
public abstract class OrdersSideSwitchMap {
    public static final int[] sideOrdinals;
    static {
        // ASK is 1 and BID 2; other Side constants read 0.
        sideOrdinals = new int[Side.values().length];
        sideOrdinals[Side.ASK.ordinal()] = 1;
        sideOrdinals[Side.BID.ordinal()] = 2;
    }
}
