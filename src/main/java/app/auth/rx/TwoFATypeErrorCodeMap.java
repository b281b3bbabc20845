/*
 * Fills a TwoFAType table numbering SMS 1 and TOTP 2, and an ErrorCode table where only
 * INVALID_CODE reads 1; every other slot in either stays 0.
 */
package app.auth.rx;

import com.beldarex.model.ErrorCode;
import com.beldarex.model.TwoFAType;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class TwoFATypeErrorCodeMap {
    public static final int[] TWO_FA_TYPE = new int[TwoFAType.values().length];
    public static final int[] ERROR_CODE;

    static {
        TWO_FA_TYPE[TwoFAType.SMS.ordinal()] = 1;
        TWO_FA_TYPE[TwoFAType.TOTP.ordinal()] = 2;
        ERROR_CODE = new int[ErrorCode.values().length];
        ERROR_CODE[ErrorCode.INVALID_CODE.ordinal()] = 1;
    }
}
