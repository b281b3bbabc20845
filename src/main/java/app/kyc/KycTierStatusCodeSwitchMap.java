/*
 * Provides ordinal-indexed case numbers for KycTierStatus and ErrorCode, filled once when the
 * class initializes. The six listed statuses get 1 through 6 in order, so REJECTED reads 6. Only
 * INVALID_PAYLOAD is numbered among error codes, and any unlisted constant in either table reads
 * the default 0.
 */
package app.kyc;

import com.beldarex.model.ErrorCode;
import com.beldarex.model.KycTierStatus;

// Ordinal lookup tables used by switch statements over KycTierStatus and ErrorCode.
public abstract class KycTierStatusCodeSwitchMap {
    public static final int[] kycTierStatusOrdinals;
    static {
        kycTierStatusOrdinals = new int[KycTierStatus.values().length];
        kycTierStatusOrdinals[KycTierStatus.VERIFIED.ordinal()] = 1;
        kycTierStatusOrdinals[KycTierStatus.QUEUED.ordinal()] = 2;
        kycTierStatusOrdinals[KycTierStatus.QUEUED_IN_COMMITTEE.ordinal()] = 3;
        kycTierStatusOrdinals[KycTierStatus.NOT_AVAILABLE.ordinal()] = 4;
        kycTierStatusOrdinals[KycTierStatus.SAVED.ordinal()] = 5;
        kycTierStatusOrdinals[KycTierStatus.REJECTED.ordinal()] = 6;
    }
    public static final int[] errorCodeOrdinals;
    static {
        errorCodeOrdinals = new int[ErrorCode.values().length];
        errorCodeOrdinals[ErrorCode.INVALID_PAYLOAD.ordinal()] = 1;
    }
}
