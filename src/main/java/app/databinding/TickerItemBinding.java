/*
 * Abstract binding for one ticker list row. It holds the name, price, change, high, low and volume
 * texts, two images and the bound TickerItem; the guideline passed to the constructor is not kept.
 * inflate builds the row from list_item_ticker through DataBindingUtil with the default component,
 * and subclasses bind the item through setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;
import com.beldarex.model.TickerItem;

public abstract class TickerItemBinding extends ViewDataBinding {
  public TickerItem mItem;

  @NonNull
  public final TextView low;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView volumeText;

  public TickerItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView low, ImageView startImage, Guideline guideline, ImageView endImage, TextView nameText,
      TextView priceText, TextView changeText, TextView highText, TextView volumeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.low = low;
    this.startImage = startImage;
    this.endImage = endImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.highText = highText;
    this.volumeText = volumeText;
  }

  @NonNull
  public static TickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast assumes DataBindingUtil returns a TickerItemBinding for this layout. With
    // attachToRoot false, root only supplies layout parameters and the row is not added to it.
    return (TickerItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_ticker, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public abstract void setItem(@Nullable TickerItem item);

  /**
   * Returns the stored item as is, which is null until something assigns it.
   */
  public TickerItem getItem() {
    return mItem;
  }
}
