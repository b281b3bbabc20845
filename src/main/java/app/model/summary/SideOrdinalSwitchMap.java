package app.model.summary;

import com.beldarex.model.Side;

// Ordinal lookup table used by switch statements over Side.
public abstract class SideOrdinalSwitchMap {
    public static final int[] sideOrdinals;
    static {
        // Sized by Side.values(), so ordinal() of any Side stays in range.
        sideOrdinals = new int[Side.values().length];
        sideOrdinals[Side.ASK.ordinal()] = 1;
        sideOrdinals[Side.BID.ordinal()] = 2;
    }
}
