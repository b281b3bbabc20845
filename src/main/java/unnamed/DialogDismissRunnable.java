/*
 * Dismisses the popup that TradeFormFragment.getPopUp2 returns for the tooltip held by a
 * TooltipTouchListener target; variants 0 and 1 perform the same dismissal.
 */
package unnamed;

import app.model.summary.TooltipTouchListener;
import app.model.summary.TradeFormFragment;

public final class DialogDismissRunnable implements Runnable {
    public final int variant;
    public final Object target;

    public DialogDismissRunnable(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void run() {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                // Any variant other than 0 or 1 throws a NullPointerException here, and a target
                // that is not a TooltipTouchListener fails the cast.
                throw null;
            }
            TradeFormFragment.getPopUp2(((TooltipTouchListener)this.target).tooltip).dismiss();
        } else {
            TradeFormFragment.getPopUp2(((TooltipTouchListener)this.target).tooltip).dismiss();
        }
    }
}
