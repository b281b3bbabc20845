/*
 * Abstract base for a ticker row's data binding. The constructor hands the component, root and
 * local field count to ViewDataBinding and keeps eight of the row's views in final fields. A
 * subclass's executeBindings reads the bindable TradingPairTicker item to fill those views. The
 * guideline parameter is accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.campaign.TradingPairTicker;

public abstract class BalanceRowBinding extends ViewDataBinding {
  @NonNull public final TextView approxValueText;

  @NonNull public final ImageView badgeImage;

  @NonNull public final TextView changeText;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView nameText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView symbolText;

  @NonNull public final TextView valueText;

  @Bindable public TradingPairTicker mItem;

  /**
   * Parameters come in layout-slot order, not field order, so symbolText arrives before
   * changeText; a subclass passing views by position must follow this order.
   */
  public BalanceRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView approxValueText, ImageView badgeImage, Guideline guideline, ImageView iconImage,
      TextView nameText, TextView symbolText, TextView changeText, TextView subtitleText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approxValueText = approxValueText;
    this.badgeImage = badgeImage;
    this.changeText = changeText;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.symbolText = symbolText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
