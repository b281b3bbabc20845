/*
 * Binding for a root LinearLayout holding an app bar, a toolbar, a radio group of four sorting
 * column buttons and a RecyclerView. It binds no data: setViewModel ignores its argument, no
 * fields are observed, and executeBindings only clears the dirty flags. The class therefore serves
 * to expose the views and to answer the data binding runtime's pending-bindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.exchange.R;
import com.beldarex.widget.ContentCenterRadioButton;
import com.google.android.material.appbar.AppBarLayout;

import app.privalin.PrivaLinViewModel;

public class SortingListBinding
extends ToolbarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings; the
     * constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.sorting_radio_group, 3);
        sViewsWithIds.put(R.id.name_col, 4);
        sViewsWithIds.put(R.id.volume_col, 5);
        sViewsWithIds.put(R.id.rate_col, 6);
        sViewsWithIds.put(R.id.change_col, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    public SortingListBinding(DataBindingComponent dataBindingComponent, View view) {
        // Nine slots: index 0 is the root LinearLayout, and indices 1 to 8 come from
        // sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private SortingListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Zero observed fields, matching onFieldChange always returning false.
        super(dataBindingComponent, view, 0, (AppBarLayout)bindings[1], (ContentCenterRadioButton)bindings[7], (LinearLayout)bindings[0], (ContentCenterRadioButton)bindings[4], (ContentCenterRadioButton)bindings[6], (RecyclerView)bindings[8], (RadioGroup)bindings[3], (Toolbar)bindings[2], (ContentCenterRadioButton)bindings[5]);
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts variable id 40 and hands it to setViewModel; any other id is reported as not
        // set.
        if (40 == variableId) {
            setViewModel((PrivaLinViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The argument is not stored, so mViewModel keeps its current value.
     */
    @Override
    public void setViewModel(PrivaLinViewModel privaLinViewModel) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = this.mDirtyFlags != 0L;
            return pending;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
