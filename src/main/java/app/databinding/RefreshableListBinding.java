/*
 * Abstract data binding base for a list screen built around a swipe-to-refresh layout. It holds
 * the container and content frames, the title and empty-state texts, and the refresh and filter
 * buttons as final fields. A concrete binding passes the views of its layout to the constructor.
 * Subclasses implement setModel to bind an OrderBookViewModel, and getModel reads back the stored
 * mModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trade.orderbook.OrderBookViewModel;

public abstract class RefreshableListBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Stays null until a subclass's setModel assigns it; getModel returns whatever is stored,
   * including null.
   */
  public OrderBookViewModel mModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size the table of observables the
   * subclass can register.
   */
  public RefreshableListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView askDiffAmount, RecyclerView listAsks, RecyclerView listBids,
      @NonNull FrameLayout container, RadioButton orderTimeBaseLabel, View shadowBidTop,
      View shadowAskTop, View loadingIcon, @NonNull TextView emptyText, TextView errorText,
      TextView disconnectedText, View totalDiffIcon, @NonNull FrameLayout contentFrame,
      TextView bookLabelPrice, RadioButton tradeTimeBaseLabel, TextView bookLabelAmount,
      View totalDiffAmount, @NonNull ImageButton refreshButton, @NonNull ImageButton filterButton,
      TextView loadError, RadioGroup orderTimeBase, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView titleText, TextView totalBTC, TextView totalUSD, RecyclerView tradesList,
      View dividerTop, View dividerMiddle, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyText = emptyText;
    this.contentFrame = contentFrame;
    this.refreshButton = refreshButton;
    this.filterButton = filterButton;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable OrderBookViewModel model);

  public OrderBookViewModel getModel() {
    return mModel;
  }
}
