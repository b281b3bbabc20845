/*
 * LiveData observer on a NewMainActivity target. Variant 0 tracks network reachability through a
 * snackbar kept on the activity: TRUE dismisses the stored snackbar, and any other value shows a
 * new one and stores it so that a later TRUE can dismiss it. Variant 1 opens DepositGuideActivity.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.beldarex.exchange.R;
import com.beldarex.features.main.NewMainActivity;
import com.beldarex.features.wallet.deposit.guide.DepositGuideActivity;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class NetworkSnackbarObserver implements Observer<Object> {
    // 0 reacts to network reachability, 1 opens the deposit guide
    public final int variant;
    public final Object target;

    public NetworkSnackbarObserver(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object t) {
        int n = this.variant;
        if (n != 0) {
            if (n == 1) {
                // Only TRUE starts DepositGuideActivity; FALSE and null do nothing.
                if (Boolean.TRUE.equals((Boolean)t)) {
                    AnkoInternals.internalStartActivity((NewMainActivity)this.target, DepositGuideActivity.class, new Pair[0]);
                }
            } else {
                throw null;
            }
            return;
        }
        // A null value counts as unreachable, since only Boolean.TRUE takes the dismiss path.
        if (Boolean.TRUE.equals((Boolean)t)) {
            Snackbar snackbar = ((NewMainActivity)this.target).getSnackbar();
            // The null check covers the case where no snackbar has been stored on the activity
            // yet.
            if (snackbar != null) {
                snackbar.dismiss();
            }
        } else {
            NewMainActivity activity = (NewMainActivity)this.target;
            View content = ((NewMainActivity)this.target).findViewById(android.R.id.content);
            // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays up until it is
            // dismissed, here by a later TRUE.
            Snackbar snackbar = Snackbar.make(content, R.string.exchange_msg_network_unreachable, -2);
            snackbar.show();
            snackbar.show();
            activity.setSnackbar(snackbar);
        }
    }
}
