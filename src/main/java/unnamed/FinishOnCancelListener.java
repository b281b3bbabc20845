/*
 * Finishes the Activity held as target when the dialog is cancelled; variants 0 and 1 both call
 * finish, and the DialogInterface argument is not used.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnCancelListener
implements DialogInterface.OnCancelListener {
    public final int variant;
    public final Object target;

    public FinishOnCancelListener(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.variant != 0) {
            if (this.variant == 1) {
                ((Activity)this.target).finish();
                return;
            }
            // Any other variant throws NullPointerException.
            throw null;
        }
        ((Activity)this.target).finish();
    }
}
