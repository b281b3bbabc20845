/*
 * Numbers SortFields constants by ordinal in two separately allocated tables, filled in textual
 * order when the class initializes. Both map NAME, VOLUME, PRICE and CHANGE to 1 through 4. Any
 * other constant reads 0, and because each table is sized from values(), a new constant still has
 * a valid index.
 */
package app.privalin;

import com.beldarex.model.SortFields;

// Ordinal lookup tables used by switch statements over SortFields.
public abstract class SortFieldsSwitchMap {
    public static final int[] sortFieldsOrdinals;
    static {
        sortFieldsOrdinals = new int[SortFields.values().length];
        sortFieldsOrdinals[SortFields.NAME.ordinal()] = 1;
        sortFieldsOrdinals[SortFields.VOLUME.ordinal()] = 2;
        sortFieldsOrdinals[SortFields.PRICE.ordinal()] = 3;
        sortFieldsOrdinals[SortFields.CHANGE.ordinal()] = 4;
    }
    public static final int[] sortFieldsAltOrdinals;
    static {
        sortFieldsAltOrdinals = new int[SortFields.values().length];
        sortFieldsAltOrdinals[SortFields.NAME.ordinal()] = 1;
        sortFieldsAltOrdinals[SortFields.VOLUME.ordinal()] = 2;
        sortFieldsAltOrdinals[SortFields.PRICE.ordinal()] = 3;
        sortFieldsAltOrdinals[SortFields.CHANGE.ordinal()] = 4;
    }
}
