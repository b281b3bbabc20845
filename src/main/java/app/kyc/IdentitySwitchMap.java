/*
 * Gives KycTierStatus, IdentityType and ErrorCode constants fixed case numbers through
 * ordinal-indexed public arrays built once during class initialization. The status table numbers
 * six statuses 1 to 6, from VERIFIED through REJECTED. Two separate IdentityType tables carry
 * identical numbering, so each can be read on its own.
 */
package app.kyc;

import com.beldarex.model.ErrorCode;
import com.beldarex.model.IdentityType;
import com.beldarex.model.KycTierStatus;

// Ordinal lookup tables used by switch statements over KycTierStatus, IdentityType and ErrorCode.
public abstract class IdentitySwitchMap {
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
    public static final int[] identityTypeOrdinals;
    static {
        identityTypeOrdinals = new int[IdentityType.values().length];
        identityTypeOrdinals[IdentityType.PASSPORT.ordinal()] = 1;
        identityTypeOrdinals[IdentityType.IDENTIFICATION.ordinal()] = 2;
        identityTypeOrdinals[IdentityType.DRIVER_LICENSE.ordinal()] = 3;
    }
    /**
     * Holds the same values as identityTypeOrdinals but is a distinct array, so editing one leaves
     * the other unchanged; DRIVER_LICENSE reads 3 in both until either is changed.
     */
    public static final int[] identityTypeAltOrdinals;
    static {
        identityTypeAltOrdinals = new int[IdentityType.values().length];
        identityTypeAltOrdinals[IdentityType.PASSPORT.ordinal()] = 1;
        identityTypeAltOrdinals[IdentityType.IDENTIFICATION.ordinal()] = 2;
        identityTypeAltOrdinals[IdentityType.DRIVER_LICENSE.ordinal()] = 3;
    }
    public static final int[] errorCodeOrdinals;
    static {
        errorCodeOrdinals = new int[ErrorCode.values().length];
        // Only INVALID_PAYLOAD is numbered; every other ErrorCode reads 0.
        errorCodeOrdinals[ErrorCode.INVALID_PAYLOAD.ordinal()] = 1;
    }
}
