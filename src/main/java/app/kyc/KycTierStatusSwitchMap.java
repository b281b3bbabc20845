/*
 * Maps three KycTierStatus constants to 1, 2 and 3 by ordinal once the class initializes;
 * VERIFIED, QUEUED and any other unlisted status read 0.
 */
package app.kyc;

import com.beldarex.model.KycTierStatus;

// Ordinal lookup table used by switch statements over KycTierStatus.
public abstract class KycTierStatusSwitchMap {
    public static final int[] kycTierStatusOrdinals;
    static {
        kycTierStatusOrdinals = new int[KycTierStatus.values().length];
        kycTierStatusOrdinals[KycTierStatus.NOT_AVAILABLE.ordinal()] = 1;
        kycTierStatusOrdinals[KycTierStatus.SAVED.ordinal()] = 2;
        kycTierStatusOrdinals[KycTierStatus.REJECTED.ordinal()] = 3;
    }
}
