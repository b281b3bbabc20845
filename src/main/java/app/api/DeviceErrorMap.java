/*
 * Maps ErrorCode constants by ordinal: DEVICE_NOT_FOUND reads 1 and every other constant reads 0.
 */
package app.api;

import com.beldarex.model.ErrorCode;

public abstract class DeviceErrorMap {
    public static final int[] deviceErrors = new int[ErrorCode.values().length];

    static {
        deviceErrors[ErrorCode.DEVICE_NOT_FOUND.ordinal()] = 1;
    }
}
