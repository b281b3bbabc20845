package account.settings;

import com.zendesk.belvedere.BelvedereSource;

/**
 * Lookup table that maps enum ordinals to switch case indices.
 */
public abstract class BelvedereSourceMap {
    /**
     * Sources other than Camera and Gallery stay 0, which matches no case label.
     */
    public static final int[] BELVEDERE_SOURCE = new int[BelvedereSource.values().length];

    static {
        BELVEDERE_SOURCE[BelvedereSource.Camera.ordinal()] = 1;
        BELVEDERE_SOURCE[BelvedereSource.Gallery.ordinal()] = 2;
    }
}
