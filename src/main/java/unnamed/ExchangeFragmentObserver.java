/*
 * Reacts to LiveData changes for the ExchangeFragment held as target and ignores the value itself:
 * id 0 stops the fragment's refreshing and id 1 asks the host activity to rebuild its options
 * menu.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.beldarex.features.exchange.ExchangeFragment;

public final class ExchangeFragmentObserver implements Observer<Object> {
    public final int id;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            ((ExchangeFragment) this.target).stopRefreshing();
        } else if (i == 1) {
            Activity activity = ((ExchangeFragment) this.target).getActivity();
            // getActivity returns null once the fragment is detached, and the menu step is skipped
            // then.
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        } else {
            throw null;
        }
    }

    public ExchangeFragmentObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
