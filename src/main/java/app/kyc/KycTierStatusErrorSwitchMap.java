/*
 * Builds three ordinal-indexed tables that give KycTierStatus and ErrorCode constants case
 * numbers, each filled once during class initialization in textual order. The two status tables
 * number constants differently: in the first, REJECTED reads 3 and VERIFIED reads 0, while in
 * kycTierStatusAltOrdinals REJECTED reads 2 and VERIFIED reads 6.
 */
package app.kyc;

import com.beldarex.model.ErrorCode;
import com.beldarex.model.KycTierStatus;

// Ordinal lookup tables used by switch statements over KycTierStatus and ErrorCode.
public abstract class KycTierStatusErrorSwitchMap {
    public static final int[] kycTierStatusOrdinals;
    static {
        kycTierStatusOrdinals = new int[KycTierStatus.values().length];
        kycTierStatusOrdinals[KycTierStatus.NOT_AVAILABLE.ordinal()] = 1;
        kycTierStatusOrdinals[KycTierStatus.SAVED.ordinal()] = 2;
        kycTierStatusOrdinals[KycTierStatus.REJECTED.ordinal()] = 3;
    }
    public static final int[] errorCodeOrdinals;
    static {
        errorCodeOrdinals = new int[ErrorCode.values().length];
        // DUPLICATE_KYC_SUBMISSION is the sole numbered error code here, so INVALID_PAYLOAD and
        // any other code read 0.
        errorCodeOrdinals[ErrorCode.DUPLICATE_KYC_SUBMISSION.ordinal()] = 1;
    }
    public static final int[] kycTierStatusAltOrdinals;
    static {
        kycTierStatusAltOrdinals = new int[KycTierStatus.values().length];
        kycTierStatusAltOrdinals[KycTierStatus.NOT_AVAILABLE.ordinal()] = 1;
        kycTierStatusAltOrdinals[KycTierStatus.REJECTED.ordinal()] = 2;
        kycTierStatusAltOrdinals[KycTierStatus.SAVED.ordinal()] = 3;
        kycTierStatusAltOrdinals[KycTierStatus.QUEUED.ordinal()] = 4;
        kycTierStatusAltOrdinals[KycTierStatus.QUEUED_IN_COMMITTEE.ordinal()] = 5;
        kycTierStatusAltOrdinals[KycTierStatus.VERIFIED.ordinal()] = 6;
    }
}
