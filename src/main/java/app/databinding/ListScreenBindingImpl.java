/*
 * Data-binding implementation for a layout with an app bar, toolbar and recycler view: the public
 * constructor finds those views with mapBindings, passes them to the AppBarContentBinding
 * constructor and then marks itself dirty. Its rebind cycle only tracks a dirty flag under a lock:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it without
 * updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;

public class ListScreenBindingImpl extends AppBarContentBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0, cast to LinearLayout below, is not
     * listed here.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.appbar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.recycler_view, 3);
    }

    // Dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has four slots, indices 0 to 3, which match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // From here hasPendingBindings returns true until executeBindings resets the flag
                // to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted, so every id is reported as not handled.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
