/*
 * Declares the view references and the OrderHistory slot for an order history row. The constructor
 * receives sixteen views, including barriers, guidelines and labels, keeps nine text views as
 * final fields and passes the root and field count to ViewDataBinding. setHistory is implemented
 * by the concrete subclass, getHistory returns mHistory (null until set), and inflate creates the
 * row from list_item_order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldarex.model.OrderHistory;

public abstract class OrderHistoryBinding extends ViewDataBinding {
  public OrderHistoryBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Barrier amountBarrier, TextView amountLabel, TextView amountText,
      Guideline guideline, Guideline guideline2, Barrier priceBarrier, TextView labelText,
      TextView priceText, TextView statusLabel, TextView statusText, Barrier stopPriceBarrier,
      TextView stopPriceLabel, TextView stopPriceText, TextView timeText, TextView pairText,
      TextView typeText) {
    super(bindingComponent, root, localFieldCount);
    this.amountText = amountText;
    this.labelText = labelText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.stopPriceLabel = stopPriceLabel;
    this.stopPriceText = stopPriceText;
    this.timeText = timeText;
    this.pairText = pairText;
    this.typeText = typeText;
  }
  public abstract void setHistory(OrderHistory history);

  public OrderHistory getHistory() {
    return mHistory;
  }
  public final TextView amountText;
  public final TextView labelText;
  public final TextView priceText;
  public final TextView statusText;
  public final TextView stopPriceLabel;
  public final TextView stopPriceText;
  public final TextView timeText;
  public final TextView pairText;
  public final TextView typeText;
  @Nullable
  public OrderHistory mHistory;
  /**
   * Inflates the row layout with the default binding component. When attachToRoot is false, the
   * parent only supplies layout parameters.
   */
  public static OrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.<OrderHistoryBinding>inflate(inflater, com.beldarex.exchange.R.layout.list_item_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
