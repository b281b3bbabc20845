/*
 * Forwards any click to onRetry on the object ErrorView.a returns for the held errorView, and does
 * nothing when ErrorView.a returns null.
 */
package app.errorview;

import android.view.View;

import tr.xip.errorview.ErrorView;

public class RetryClickListener
implements View.OnClickListener {

    public final ErrorView errorView;

    public RetryClickListener(final ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        if (ErrorView.a(this.errorView) != null) {
            ErrorView.a(errorView).onRetry();
        }
    }
}
