/*
 * Binds a layout that has view ids but no expressions. The constructor maps the eleven view slots
 * and hands them to ListScreenBinding. After that, the class only stores the view model and tracks
 * a single dirty bit. executeBindings clears that bit without touching any view, and setting the
 * view model requests no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.beldarex.exchange.R;

/**
 * The binding the data-binding compiler makes for activity_trading_pair_selector (ListScreenBinding): the
 * layout binds no expressions, so it only finds the views and holds the view model.
 */
public class MarketListBinding extends ListScreenBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root layout, which is
     * found by its tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.appbar, 1);
        viewsWithIds.put(R.id.name_col, 2);
        viewsWithIds.put(R.id.volume_col, 3);
        viewsWithIds.put(R.id.price_col, 4);
        viewsWithIds.put(R.id.quote_indicator_view, 5);
        viewsWithIds.put(R.id.quote_tab_layout, 6);
        viewsWithIds.put(R.id.recycler_view, 7);
        viewsWithIds.put(R.id.sorting_radio_group, 8);
        viewsWithIds.put(R.id.toolbar, 9);
        viewsWithIds.put(R.id.change_col, 10);
    }

    public long dirtyFlags = -1;

    public MarketListBinding(DataBindingComponent bindingComponent, View root) {
        // The 11 slots hold the root at 0 plus the ten id-mapped views at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewsWithIds));
    }

    private MarketListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed fields, since nothing in the layout is observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.beldarex.widget.ContentCenterRadioButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.beldarex.widget.ContentCenterRadioButton) bindings[3]
            , (com.beldarex.widget.ContentCenterRadioButton) bindings[4]
            , (com.beldarex.widget.CustomIndicatorView) bindings[5]
            , (com.beldarex.widget.CustomTabLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RadioGroup) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.beldarex.widget.ContentCenterRadioButton) bindings[10]
        );
        // The root's lookup tag is cleared once the view is stored.
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(app.enummap.sort.SelectorViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, because no view reads the view model.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (40 == variableId) {
            setViewModel((app.enummap.sort.SelectorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the work, so hasPendingBindings turns false after the first
            // pass.
            dirtyFlags = 0;
        }
    }
}
