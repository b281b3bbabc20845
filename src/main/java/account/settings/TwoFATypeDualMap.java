/*
 * Holds two separately allocated tables over TwoFAType ordinals that both number SMS as 1 and TOTP
 * as 2; any other constant reads 0 in either.
 */
package account.settings;

import com.beldarex.model.TwoFAType;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class TwoFATypeDualMap {
    public static final int[] TWO_FA_TYPE = new int[TwoFAType.values().length];
    public static final int[] TWO_FA_TYPE_OTHER;

    static {
        TWO_FA_TYPE[TwoFAType.SMS.ordinal()] = 1;
        TWO_FA_TYPE[TwoFAType.TOTP.ordinal()] = 2;
        TWO_FA_TYPE_OTHER = new int[TwoFAType.values().length];
        TWO_FA_TYPE_OTHER[TwoFAType.SMS.ordinal()] = 1;
        TWO_FA_TYPE_OTHER[TwoFAType.TOTP.ordinal()] = 2;
    }
}
