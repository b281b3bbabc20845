package account.settings;

import com.beldarex.model.TwoFAType;

/**
 * Lookup table that maps enum ordinals to switch case indices.
 */
public abstract class TwoFATypeMap {
    /**
     * Only SMS and TOTP get indices here, so NONE reads 0.
     */
    public static final int[] TWO_FA_TYPE = new int[TwoFAType.values().length];

    static {
        TWO_FA_TYPE[TwoFAType.SMS.ordinal()] = 1;
        TWO_FA_TYPE[TwoFAType.TOTP.ordinal()] = 2;
    }
}
