package app.errors;

import com.beldarex.model.ErrorCode;

/**
 * Lookup table that maps enum ordinals to switch case indices.
 */
public abstract class ErrorCodeSwitchMap {
    /**
     * The array is sized to every ErrorCode constant, so unlisted codes keep 0 and match no case.
     */
    public static final int[] ERROR_CODE = new int[ErrorCode.values().length];

    static {
        ERROR_CODE[ErrorCode.EMAIL_EXIST.ordinal()] = 1;
        ERROR_CODE[ErrorCode.PENDING_EMAIL_VERIFICATION.ordinal()] = 2;
    }
}
