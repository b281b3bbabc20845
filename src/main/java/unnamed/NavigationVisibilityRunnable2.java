/*
 * Toggles the bottom navigation bar of the target MainActivity: kind 0 hides it and kind 1 shows
 * it. Any other kind throws a NullPointerException when run.
 */
package unnamed;

import android.view.View;

import com.beldarex.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationVisibilityRunnable2 implements Runnable
{
    public final int kind;
    public final Object target;
    
    public NavigationVisibilityRunnable2(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            final BottomNavigationView bottomNavigationView = (BottomNavigationView)((MainActivity)this.target).findViewById(com.beldarex.exchange.R.id.navigation);
            // Does nothing when findViewById finds no navigation view in the activity.
            if (bottomNavigationView != null) {
                bottomNavigationView.setVisibility(View.VISIBLE);
            }
        }
        else {
            final BottomNavigationView bottomNavigationView2 = (BottomNavigationView)((MainActivity)this.target).findViewById(com.beldarex.exchange.R.id.navigation);
            if (bottomNavigationView2 != null) {
                // 8 is View.GONE, so the bar is removed from the layout rather than only made
                // invisible.
                bottomNavigationView2.setVisibility(8);
            }
        }
    }
}
