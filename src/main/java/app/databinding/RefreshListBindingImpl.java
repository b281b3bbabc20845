/*
 * A binding with no variables that applies a green color to the refresh layout on each full
 * rebind. The constructor maps four views, with the container and refresh layout found by tag and
 * the recycler and mask found by id. It then clears the tags and calls invalidateAll, so the first
 * executeBindings resolves the color and passes it to ViewBindings.setRefreshColor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RefreshListBindingImpl extends RefreshListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.beldarex.exchange.R.id.recycler_view, 2);
        sViewsWithIds.put(com.beldarex.exchange.R.id.home_mask, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public RefreshListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 and 1 are tagged views, and 2 and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(com.beldarex.exchange.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit any path sets, because there is no setter and no observed
                // field.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables to hold, every id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit triggers the color call, so it runs after construction and
        // again only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                app.ui.ViewBindings.setRefreshColor(this.refreshLayout, getColorFromResource(this.refreshLayout, com.beldarex.exchange.R.color.cobinGreen));
        }
    }
    // dirty flag: 0x2 full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
