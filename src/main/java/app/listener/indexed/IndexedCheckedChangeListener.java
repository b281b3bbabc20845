/*
 * Adapts Android's checked-change callback to a shared Listener, passing along an int index fixed
 * at construction so that one listener can tell apart many bound buttons.
 */
package app.listener.indexed;

import android.widget.CompoundButton;

/**
 * Forwards checked-state changes to the listener together with the bound index.
 */
public final class IndexedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface Listener {
        void onChecked(final int index, final CompoundButton buttonView, final boolean isChecked);
    }

    public final Listener listener;
    /**
     * This is set once in the constructor and reported unchanged on every callback.
     */
    public final int index;

    public IndexedCheckedChangeListener(final Listener listener, final int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        listener.onChecked(index, buttonView, isChecked);
    }
}
