/*
 * Turns NavigationItem constants into case numbers by ordinal when the class initializes: Home 1,
 * Wallet 2, Funding 3 and Trade 4. The array is sized from values(), so any further item gets a
 * valid index but reads 0.
 */
package app.trading;

import com.beldarex.features.main.NavigationItem;

// Ordinal lookup table used by switch statements over NavigationItem.
public abstract class NavigationItemSwitchMap {
    public static final int[] navigationItemOrdinals;
    static {
        navigationItemOrdinals = new int[NavigationItem.values().length];
        navigationItemOrdinals[NavigationItem.Home.ordinal()] = 1;
        navigationItemOrdinals[NavigationItem.Wallet.ordinal()] = 2;
        navigationItemOrdinals[NavigationItem.Funding.ordinal()] = 3;
        navigationItemOrdinals[NavigationItem.Trade.ordinal()] = 4;
    }
}
