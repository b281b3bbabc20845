/*
 * Keeps two distinct arrays over TwoFAType ordinals with the same contents, SMS at 1 and TOTP at
 * 2, so a write to one leaves the other unchanged; other constants read 0.
 */
package app.auth.rx;

import com.beldarex.model.TwoFAType;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class TwoFATypeSecurityMap {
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
