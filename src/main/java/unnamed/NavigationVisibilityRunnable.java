/*
 * Runnable that shows or hides the bottom navigation view of a NewMainActivity target, looking the
 * view up by id on every run.
 */
package unnamed;

import com.beldarex.exchange.R;
import com.beldarex.features.main.NewMainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationVisibilityRunnable
implements Runnable {
    // 0 hides the bottom navigation, 1 shows it
    public final int variant;
    public final Object target;

    public NavigationVisibilityRunnable(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void run() {
        int n = this.variant;
        if (n != 0) {
            if (n == 1) {
                BottomNavigationView bottomNavigationView = (BottomNavigationView)((NewMainActivity)this.target).findViewById(R.id.navigation);
                // 0 is View.VISIBLE.
                bottomNavigationView.setVisibility(0);
                return;
            }
            // Variants other than 0 and 1 throw NullPointerException.
            throw null;
        }
        BottomNavigationView bottomNavigationView = (BottomNavigationView)((NewMainActivity)this.target).findViewById(R.id.navigation);
        // 8 is View.GONE, so the bar also gives up its layout space rather than leaving a blank
        // area, as View.INVISIBLE would.
        bottomNavigationView.setVisibility(8);
    }
}
