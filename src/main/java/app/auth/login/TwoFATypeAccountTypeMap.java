/*
 * Numbers TwoFAType and AccountType constants in two ordinal-indexed tables; unlike
 * AccountTypeErrorCodeMap, it gives TwoFAType.NONE the number 3 and reverses the AccountType
 * order, so NONE reads 1 and NEW_DEVICE reads 2.
 */
package app.auth.login;

import com.beldarex.model.AccountType;
import com.beldarex.model.TwoFAType;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class TwoFATypeAccountTypeMap {
    public static final int[] TWO_FA_TYPE = new int[TwoFAType.values().length];
    public static final int[] ACCOUNT_TYPE;

    static {
        TWO_FA_TYPE[TwoFAType.SMS.ordinal()] = 1;
        TWO_FA_TYPE[TwoFAType.TOTP.ordinal()] = 2;
        TWO_FA_TYPE[TwoFAType.NONE.ordinal()] = 3;
        ACCOUNT_TYPE = new int[AccountType.values().length];
        ACCOUNT_TYPE[AccountType.NONE.ordinal()] = 1;
        ACCOUNT_TYPE[AccountType.NEW_DEVICE.ordinal()] = 2;
    }
}
