/*
 * Scrolls the RecyclerView held as target to its first item. Ids 0 and 1 do the same thing, and
 * any other id throws NullPointerException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopRunnable implements Runnable {
    public final int id;
    /**
     * Must be a RecyclerView, since run casts it on every call.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.id;
        if (i == 0) {
            ((RecyclerView) this.target).scrollToPosition(0);
        } else if (i == 1) {
            ((RecyclerView) this.target).scrollToPosition(0);
        } else {
            throw null;
        }
    }

    public ScrollToTopRunnable(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
