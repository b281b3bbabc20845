/*
 * Selects again the tab that is already selected in the exchange fragment's tab layout. TabLayout
 * then reports a reselection to its listeners instead of a new selection. Both kinds do the same,
 * and other kinds throw NullPointerException.
 */
package unnamed;

import com.beldarex.exchange.R;
import com.beldarex.features.exchange.ExchangeFragment;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TabReselectTask implements Runnable {
    public final int kind;
    public final Object owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // requireView throws IllegalStateException when the fragment has no view, so the
                // task must run while the view exists.
                TabLayout tabLayout = (TabLayout) ((ExchangeFragment) this.owner).requireView().findViewById(R.id.exchange_tab_layout);
                Intrinsics.checkNotNullExpressionValue(tabLayout, "exchange_tab_layout");
                TabLayout.Tab tabAt = tabLayout.getTabAt(((TabLayout) ((ExchangeFragment) this.owner).requireView().findViewById(R.id.exchange_tab_layout)).getSelectedTabPosition());
                // With nothing selected the position is -1, so getTabAt returns null and nothing
                // happens.
                if (tabAt != null) {
                    tabAt.select();
                    return;
                }
                return;
            case 1:
                TabLayout tabLayout2 = (TabLayout) ((ExchangeFragment) this.owner).requireView().findViewById(R.id.exchange_tab_layout);
                Intrinsics.checkNotNullExpressionValue(tabLayout2, "exchange_tab_layout");
                TabLayout.Tab tabAt2 = tabLayout2.getTabAt(((TabLayout) ((ExchangeFragment) this.owner).requireView().findViewById(R.id.exchange_tab_layout)).getSelectedTabPosition());
                if (tabAt2 != null) {
                    tabAt2.select();
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public TabReselectTask(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
