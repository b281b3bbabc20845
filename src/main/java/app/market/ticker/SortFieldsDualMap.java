/*
 * Builds two separate tables over SortFields ordinals that give the same numbers, NAME 1, PRICE 2,
 * CHANGE 3, VOLUME 4; a SortFields constant outside these four reads 0.
 */
package app.market.ticker;

import com.beldarex.model.SortFields;

/**
 * Lookup tables that map enum ordinals to switch case indices.
 */
public abstract class SortFieldsDualMap {
    public static final int[] SORT_FIELDS = new int[SortFields.values().length];
    public static final int[] SORT_FIELDS_OTHER;

    static {
        SORT_FIELDS[SortFields.NAME.ordinal()] = 1;
        SORT_FIELDS[SortFields.PRICE.ordinal()] = 2;
        SORT_FIELDS[SortFields.CHANGE.ordinal()] = 3;
        SORT_FIELDS[SortFields.VOLUME.ordinal()] = 4;
        // Allocated after SORT_FIELDS but filled identically, so either table yields 3 for CHANGE.
        SORT_FIELDS_OTHER = new int[SortFields.values().length];
        SORT_FIELDS_OTHER[SortFields.NAME.ordinal()] = 1;
        SORT_FIELDS_OTHER[SortFields.PRICE.ordinal()] = 2;
        SORT_FIELDS_OTHER[SortFields.CHANGE.ordinal()] = 3;
        SORT_FIELDS_OTHER[SortFields.VOLUME.ordinal()] = 4;
    }
}
