/*
 * Fills two ordinal-indexed tables over KycTierStatus that number the constants differently, so a
 * value's number depends on which table is read; unassigned slots stay 0, Java's array default.
 */
package account.settings;

import com.beldarex.model.KycTierStatus;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class KycTierStatusMap {
    public static final int[] KYC_TIER_STATUS = new int[KycTierStatus.values().length];
    public static final int[] KYC_TIER_STATUS_OTHER;

    static {
        KYC_TIER_STATUS[KycTierStatus.NOT_AVAILABLE.ordinal()] = 1;
        KYC_TIER_STATUS[KycTierStatus.REJECTED.ordinal()] = 2;
        KYC_TIER_STATUS[KycTierStatus.SAVED.ordinal()] = 3;
        KYC_TIER_STATUS[KycTierStatus.QUEUED.ordinal()] = 4;
        KYC_TIER_STATUS[KycTierStatus.VERIFIED.ordinal()] = 5;
        KYC_TIER_STATUS[KycTierStatus.QUEUED_IN_COMMITTEE.ordinal()] = 6;
        // Second numbering: REJECTED reads 4 here but 2 in KYC_TIER_STATUS, and
        // QUEUED_IN_COMMITTEE is unassigned here, so it reads 0 instead of 6.
        KYC_TIER_STATUS_OTHER = new int[KycTierStatus.values().length];
        KYC_TIER_STATUS_OTHER[KycTierStatus.NOT_AVAILABLE.ordinal()] = 1;
        KYC_TIER_STATUS_OTHER[KycTierStatus.SAVED.ordinal()] = 2;
        KYC_TIER_STATUS_OTHER[KycTierStatus.QUEUED.ordinal()] = 3;
        KYC_TIER_STATUS_OTHER[KycTierStatus.REJECTED.ordinal()] = 4;
        KYC_TIER_STATUS_OTHER[KycTierStatus.VERIFIED.ordinal()] = 5;
    }
}
