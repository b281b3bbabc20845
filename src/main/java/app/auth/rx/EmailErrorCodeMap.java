package app.auth.rx;

import com.beldarex.model.ErrorCode;

/**
 * Lookup table that maps enum ordinals to switch case indices.
 */
public abstract class EmailErrorCodeMap {
    /**
     * Case numbers start at 1 because 0 marks codes that have no case.
     */
    public static final int[] ERROR_CODE = new int[ErrorCode.values().length];

    static {
        ERROR_CODE[ErrorCode.EMAIL_NOT_EXIST.ordinal()] = 1;
        ERROR_CODE[ErrorCode.TRY_AGAIN_LATER.ordinal()] = 2;
    }
}
