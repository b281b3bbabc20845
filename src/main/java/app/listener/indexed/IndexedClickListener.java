/*
 * Turns each View click into a call to the shared Listener's onClick2, with the index fixed at
 * construction passed first.
 */
package app.listener.indexed;

import android.view.View;

/**
 * Forwards clicks to the listener together with the bound index.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public interface Listener {
        void onClick2(final int index, final View view);
    }

    public final Listener listener;
    public final int index;

    public IndexedClickListener(final Listener listener, final int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        // The clicked view is passed through unchanged after the index.
        listener.onClick2(index, v);
    }
}
