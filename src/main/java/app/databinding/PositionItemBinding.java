/*
 * Abstract base for a position list item binding. It keeps the seven value text views, while two
 * bindable models, the position and its trading pair, are set through abstract setters for a
 * subclass to render. The static inflate method builds the list_item_positions layout through
 * DataBindingUtil with the default binding component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.model.TradingPair;

public abstract class PositionItemBinding extends ViewDataBinding {
  @NonNull public final TextView entryPriceText;

  @NonNull public final TextView leverageText;

  @NonNull public final TextView liquidationText;

  @NonNull public final TextView marginText;

  @NonNull public final TextView markPriceText;

  @NonNull public final TextView pnlText;

  @NonNull public final TextView sideText;

  @Bindable public Response.Position mPosition;

  @Bindable public TradingPair mTradingPair;

  /**
   * Labels, barriers, the guideline and the suffix text are accepted in layout order but not
   * stored, so only the seven value views are reachable through this type.
   */
  public PositionItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, TextView entryPriceLabel, TextView entryPriceText,
      TextView liquidationLabel, TextView markPriceText, Barrier barrier2, TextView marginLabel,
      TextView pnlText, Guideline guideline, Barrier sideBarrier, TextView sideLabel,
      TextView liquidationText, TextView sideText, TextView pnlSuffixText, TextView leverageText,
      TextView leverageLabel, TextView marginText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entryPriceText = entryPriceText;
    this.leverageText = leverageText;
    this.liquidationText = liquidationText;
    this.marginText = marginText;
    this.markPriceText = markPriceText;
    this.pnlText = pnlText;
    this.sideText = sideText;
  }
  public abstract void setPosition(@Nullable Response.Position position);
  public abstract void setTradingPair(@Nullable TradingPair tradingPair);
  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null the view is returned unattached whatever attachToRoot says. Otherwise root
    // supplies layout params and, if attachToRoot is true, becomes the parent. The cast holds only
    // if the layout's generated binding extends this class.
    return (PositionItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_positions, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
