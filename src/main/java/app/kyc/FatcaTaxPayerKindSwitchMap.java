/*
 * Holds three public arrays that turn FatcaTaxPayerKind, KycTierStatus and ErrorCode constants
 * into fixed case numbers by ordinal. Each is filled in its own static block, in textual order,
 * when the class first initializes. A stored number depends only on the constant named, so
 * reordering an enum moves the slots but not the values.
 */
package app.kyc;

import com.beldarex.model.ErrorCode;
import com.beldarex.model.FatcaTaxPayerKind;
import com.beldarex.model.KycTierStatus;

// Ordinal lookup tables used by switch statements over FatcaTaxPayerKind, KycTierStatus and ErrorCode.
public abstract class FatcaTaxPayerKindSwitchMap {
    public static final int[] fatcaTaxPayerKindOrdinals;
    static {
        fatcaTaxPayerKindOrdinals = new int[FatcaTaxPayerKind.values().length];
        fatcaTaxPayerKindOrdinals[FatcaTaxPayerKind.US_CITIZEN_IN_US.ordinal()] = 1;
        fatcaTaxPayerKindOrdinals[FatcaTaxPayerKind.US_CITIZEN_NOT_IN_US.ordinal()] = 2;
        fatcaTaxPayerKindOrdinals[FatcaTaxPayerKind.FOREIGNER_IN_US.ordinal()] = 3;
        fatcaTaxPayerKindOrdinals[FatcaTaxPayerKind.FATCA_TAX_PAYER_KIND_NONE.ordinal()] = 4;
    }
    /**
     * Only three statuses are numbered here, so NOT_AVAILABLE, SAVED, REJECTED or any other
     * unlisted status reads 0, unlike the six-entry status tables in this package.
     */
    public static final int[] kycTierStatusOrdinals;
    static {
        kycTierStatusOrdinals = new int[KycTierStatus.values().length];
        kycTierStatusOrdinals[KycTierStatus.VERIFIED.ordinal()] = 1;
        kycTierStatusOrdinals[KycTierStatus.QUEUED.ordinal()] = 2;
        kycTierStatusOrdinals[KycTierStatus.QUEUED_IN_COMMITTEE.ordinal()] = 3;
    }
    public static final int[] errorCodeOrdinals;
    static {
        errorCodeOrdinals = new int[ErrorCode.values().length];
        errorCodeOrdinals[ErrorCode.INVALID_PAYLOAD.ordinal()] = 1;
    }
}
