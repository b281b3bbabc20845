/*
 * Keeps two Side tables with mirrored numbering, both sized from Side.values() and filled at class
 * initialization. sideBidOrdinals gives BID 1 and ASK 2, while sideAskOrdinals gives ASK 1 and BID
 * 2.
 */
package app.model.summary;

import com.beldarex.model.Side;

// Ordinal lookup tables used by switch statements over Side.
public abstract class SideBidAskSwitchMap {
    public static final int[] sideBidOrdinals;
    static {
        sideBidOrdinals = new int[Side.values().length];
        sideBidOrdinals[Side.BID.ordinal()] = 1;
        sideBidOrdinals[Side.ASK.ordinal()] = 2;
    }
    public static final int[] sideAskOrdinals;
    static {
        sideAskOrdinals = new int[Side.values().length];
        sideAskOrdinals[Side.ASK.ordinal()] = 1;
        sideAskOrdinals[Side.BID.ordinal()] = 2;
    }
}
