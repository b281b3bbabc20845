/*
 * Sets up three ordinal-indexed tables, over TwoFAType, AccountType and ErrorCode, in one static
 * block at class load; each array is sized to its enum's constant count, so every ordinal has a
 * slot.
 */
package app.auth.login;

import com.beldarex.model.AccountType;
import com.beldarex.model.ErrorCode;
import com.beldarex.model.TwoFAType;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class AccountTypeErrorCodeMap {
    public static final int[] TWO_FA_TYPE = new int[TwoFAType.values().length];
    public static final int[] ACCOUNT_TYPE;
    public static final int[] ERROR_CODE;

    static {
        TWO_FA_TYPE[TwoFAType.SMS.ordinal()] = 1;
        TWO_FA_TYPE[TwoFAType.TOTP.ordinal()] = 2;
        ACCOUNT_TYPE = new int[AccountType.values().length];
        ACCOUNT_TYPE[AccountType.NEW_DEVICE.ordinal()] = 1;
        ACCOUNT_TYPE[AccountType.NONE.ordinal()] = 2;
        // Only four ErrorCode constants get numbers 1 to 4; every other code, such as
        // TRY_AGAIN_LATER, reads 0.
        ERROR_CODE = new int[ErrorCode.values().length];
        ERROR_CODE[ErrorCode.EMAIL_NOT_EXIST.ordinal()] = 1;
        ERROR_CODE[ErrorCode.INVALID_PASSWORD.ordinal()] = 2;
        ERROR_CODE[ErrorCode.PENDING_EMAIL_VERIFICATION.ordinal()] = 3;
        ERROR_CODE[ErrorCode.ACCOUNT_LOCKED.ordinal()] = 4;
    }
}
