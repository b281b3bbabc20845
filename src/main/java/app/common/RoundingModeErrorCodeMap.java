/*
 * Pairs a table over java.math.RoundingMode, where only FLOOR reads 1, with an ErrorCode table
 * where only INVALID_TOKEN reads 1; all other ordinals read 0.
 */
package app.common;

import com.beldarex.model.ErrorCode;

import java.math.RoundingMode;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class RoundingModeErrorCodeMap {
    public static final int[] $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];
    public static final int[] ERROR_CODE;

    static {
        $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 1;
        ERROR_CODE = new int[ErrorCode.values().length];
        ERROR_CODE[ErrorCode.INVALID_TOKEN.ordinal()] = 1;
    }
}
