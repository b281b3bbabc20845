/*
 * Runnables that adjust a MainActivity's views by kind: kind 0 binds the quote indicator view to
 * the quote tab layout, and kind 1 hides the trading-pair dropdown container.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.MainActivity;
import com.beldarex.exchange.R;
import com.beldarex.widget.CustomIndicatorView;
import com.beldarex.widget.CustomTabLayout;

public final class MainViewUpdater implements Runnable {
    public final int kind;
    public final Object target;

    public MainViewUpdater(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Both views are looked up on each run, so the activity's layout must already
                // contain them, or the call below fails on null.
                CustomIndicatorView customIndicatorView = (CustomIndicatorView) ((MainActivity) this.target).findViewById(R.id.quote_indicator_view);
                CustomTabLayout customTabLayout = (CustomTabLayout) ((MainActivity) this.target).findViewById(R.id.quote_tab_layout);
                customIndicatorView.setupWithTabLayout(customTabLayout);
                return;
            case 1:
                ConstraintLayout constraintLayout = (ConstraintLayout) ((MainActivity) this.target).findViewById(R.id.pair_dropdown_container);
                // 8 is View.GONE, so the container also stops taking up layout space.
                constraintLayout.setVisibility(8);
                return;
            default:
                throw null;
        }
    }
}
