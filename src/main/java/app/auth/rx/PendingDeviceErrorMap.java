package app.auth.rx;

import com.beldarex.model.ErrorCode;

/**
 * Lookup table that maps enum ordinals to switch case indices.
 */
public abstract class PendingDeviceErrorMap {
    /**
     * Every code except PENDING_DEVICE_VERIFICATION reads 0 and matches no case.
     */
    public static final int[] ERROR_CODE = new int[ErrorCode.values().length];

    static {
        ERROR_CODE[ErrorCode.PENDING_DEVICE_VERIFICATION.ordinal()] = 1;
    }
}
