/*
 * Builds two static int tables at class load, one keyed by ErrorCode ordinal and one by TwoFAType
 * ordinal; every constant not assigned below reads 0.
 */
package account.settings;

import com.beldarex.model.ErrorCode;
import com.beldarex.model.TwoFAType;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class ErrorCodeTwoFATypeMap {
    public static final int[] ERROR_CODE = new int[ErrorCode.values().length];
    public static final int[] TWO_FA_TYPE;

    static {
        ERROR_CODE[ErrorCode.INVALID_PASSWORD.ordinal()] = 1;
        TWO_FA_TYPE = new int[TwoFAType.values().length];
        TWO_FA_TYPE[TwoFAType.SMS.ordinal()] = 1;
        TWO_FA_TYPE[TwoFAType.TOTP.ordinal()] = 2;
    }
}
