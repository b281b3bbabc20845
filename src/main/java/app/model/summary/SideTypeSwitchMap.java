/*
 * Gives Side and Type constants case numbers through ordinal-indexed arrays built when the class
 * initializes. The two Side tables swap their numbering: ASK reads 1 in sideOrdinals but 2 in
 * sideAltOrdinals.
 */
package app.model.summary;

import com.beldarex.model.Side;
import com.beldarex.model.Type;

// Ordinal lookup tables used by switch statements over Side and Type.
public abstract class SideTypeSwitchMap {
    public static final int[] sideOrdinals;
    static {
        sideOrdinals = new int[Side.values().length];
        sideOrdinals[Side.ASK.ordinal()] = 1;
        sideOrdinals[Side.BID.ordinal()] = 2;
    }
    public static final int[] sideAltOrdinals;
    static {
        sideAltOrdinals = new int[Side.values().length];
        sideAltOrdinals[Side.BID.ordinal()] = 1;
        sideAltOrdinals[Side.ASK.ordinal()] = 2;
    }
    public static final int[] typeOrdinals;
    static {
        typeOrdinals = new int[Type.values().length];
        // Only LIMIT is numbered; every other Type reads 0.
        typeOrdinals[Type.LIMIT.ordinal()] = 1;
    }
}
