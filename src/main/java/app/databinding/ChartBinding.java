/*
 * Binds a layout that holds a web view inside a constraint layout. It has no variables and
 * observes nothing, so a rebind only clears its single dirty bit and never writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;

public class ChartBinding extends ChartBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tradingview_chart, 1);
    }

    @NonNull
    public final ConstraintLayout chartLayout;

    /**
     * Starts at -1, with every bit set, and is replaced by 1 in the constructor's invalidateAll;
     * bit 1 is the only flag this class uses.
     */
    public long dirtyFlags = -1;

    public ChartBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the constraint layout at index 0 and the web view at index 1, matching the
        // casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (WebView) bindings[1]);
        this.chartLayout = (ConstraintLayout) bindings[0];
        this.chartLayout.setTag(null);
        // Tagging the root with this binding lets the data binding library return this same
        // binding for the root view later.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flags under the lock makes hasPendingBindings report false once the
            // pass has run; there are no views to update.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because this binding registers no LiveData or observables
        // and so no change can require a rebind.
        return false;
    }

}
