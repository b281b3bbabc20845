/*
 * Declares the abstract binding base for a funding history row, holding the symbol, amount and
 * rate views and leaving setItem to a subclass that binds a FundingLoanItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldarex.exchange.R;
import com.beldarex.model.FundingLoanItem;
import com.beldarex.widget.BiColoredNumberTextView;
import com.beldarex.widget.ColoredTextView;

public abstract class FundingHistoryItemBindingBase extends ViewDataBinding {

  /**
   * Last item passed to setItem, read by the subclass when binding.
   */
  public FundingLoanItem mItem;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final BiColoredNumberTextView amountText;

  @NonNull
  public final TextView rateText;

  /**
   * The direction view is accepted but not stored.
   */
  public FundingHistoryItemBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ColoredTextView direction, TextView symbolText,
      BiColoredNumberTextView amountText, TextView rateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.symbolText = symbolText;
    this.amountText = amountText;
    this.rateText = rateText;
  }

  /**
   * Uses DataBindingUtil with the default component; the cast throws ClassCastException if the
   * layout's binding does not extend this base.
   */
  @NonNull
  public static FundingHistoryItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FundingHistoryItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.list_item_funding_history, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setItem(@Nullable FundingLoanItem item);
}
