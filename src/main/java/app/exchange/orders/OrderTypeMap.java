package app.exchange.orders;

import com.beldarex.model.Type;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class OrderTypeMap {
    public static final int[] TYPE = new int[Type.values().length];
    public static final int[] TYPE_OTHER;

    static {
        TYPE[Type.MARKET.ordinal()] = 1;
        TYPE[Type.LIMIT.ordinal()] = 2;
        // TYPE_OTHER is filled like TYPE, but changing one table never affects the other's switch.
        TYPE_OTHER = new int[Type.values().length];
        TYPE_OTHER[Type.MARKET.ordinal()] = 1;
        TYPE_OTHER[Type.LIMIT.ordinal()] = 2;
    }
}
