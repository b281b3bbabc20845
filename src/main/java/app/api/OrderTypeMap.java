/*
 * Maps each order Type, by ordinal, to 1 through 6 in the order LIMIT, MARKET, STOP, LIMIT_STOP,
 * TRAILING_FIAT_STOP, TRAILING_PERCENT_STOP; any other constant reads 0.
 */
package app.api;

import com.beldarex.model.Type;

public abstract class OrderTypeMap {
    public static final int[] orderTypes = new int[Type.values().length];

    static {
        orderTypes[Type.LIMIT.ordinal()] = 1;
        orderTypes[Type.MARKET.ordinal()] = 2;
        orderTypes[Type.STOP.ordinal()] = 3;
        orderTypes[Type.LIMIT_STOP.ordinal()] = 4;
        orderTypes[Type.TRAILING_FIAT_STOP.ordinal()] = 5;
        orderTypes[Type.TRAILING_PERCENT_STOP.ordinal()] = 6;
    }
}
