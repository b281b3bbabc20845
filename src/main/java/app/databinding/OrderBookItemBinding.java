/*
 * Declares the view references and the OrderBookItem slot for an order book row. The constructor
 * keeps each of the five passed views as a final field. setItem is implemented by the concrete
 * subclass, which assigns mItem and requests a rebind, and inflate creates a row from its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldarex.model.OrderBookItem;
import com.beldarex.widget.BiColoredNumberTextView;

public abstract class OrderBookItemBinding extends ViewDataBinding {
  public OrderBookItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, BiColoredNumberTextView amountView, ProgressBar depthBar,
      ImageView indicator, BiColoredNumberTextView priceView, BiColoredNumberTextView totalView) {
    super(bindingComponent, root, localFieldCount);
    this.amountView = amountView;
    this.depthBar = depthBar;
    this.indicator = indicator;
    this.priceView = priceView;
    this.totalView = totalView;
  }
  public abstract void setItem(OrderBookItem item);
  public final BiColoredNumberTextView amountView;
  public final ProgressBar depthBar;
  public final ImageView indicator;
  public final BiColoredNumberTextView priceView;
  public final BiColoredNumberTextView totalView;
  @Nullable
  public OrderBookItem mItem;
  /**
   * Inflates list_item_order_book with the default binding component. When attachToRoot is false,
   * the parent only supplies layout parameters and the caller adds the row itself.
   */
  public static OrderBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.<OrderBookItemBinding>inflate(inflater, com.beldarex.exchange.R.layout.list_item_order_book, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
