/*
 * Declares the refresh layout reference for a list screen binding. The constructor receives the
 * mask view, the recycler view and the refresh layout, keeps only the refresh layout as a field,
 * and passes the root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
  public RefreshListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View homeMask, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.refreshLayout = refreshLayout;
  }
  public final SwipeRefreshLayout refreshLayout;
}
