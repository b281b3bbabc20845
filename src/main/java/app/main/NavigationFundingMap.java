/*
 * Two identical tables indexed by NavigationItem ordinal, in which Funding reads 1 and every other
 * item reads 0.
 */
package app.main;

import com.beldarex.features.main.NavigationItem;

public abstract class NavigationFundingMap {
    public static final int[] fundingItems = new int[NavigationItem.values().length];
    public static final int[] fundingItemsSecond;

    static {
        fundingItems[NavigationItem.Funding.ordinal()] = 1;
        fundingItemsSecond = new int[NavigationItem.values().length];
        fundingItemsSecond[NavigationItem.Funding.ordinal()] = 1;
    }
}
