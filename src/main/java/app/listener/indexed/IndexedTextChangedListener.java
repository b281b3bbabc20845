package app.listener.indexed;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text-changed callback that carries the index of the view it was bound to.
 */
public final class IndexedTextChangedListener implements TextViewBindingAdapter.AfterTextChanged {

    public interface Listener {
    }

    public final Listener listener;
    public final int index;

    /**
     * The index is fixed at construction, so each bound view needs its own instance.
     */
    public IndexedTextChangedListener(final Listener listener, final int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
