/*
 * Renders one trading position's summary from two inputs, a Response.Position and a TradingPair.
 * Each setter sets a dirty bit and requests a rebind. executeBindings takes and clears the bits,
 * formats amount, interest, entry price, liquidation price and profit using the pair's scales, and
 * writes the texts. The sign of the profit sets the profit colour, and the sign of the base size
 * picks long or short with its own colour. Colours, the side label and the pair label are
 * refreshed only when the position changed or a full invalidation is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.ExtensionsKt;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.model.TradingPair;

import java.math.RoundingMode;

public class PositionSummaryBinding extends PositionItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 8 to 17 hold id-mapped views. Slots 0 to 7 are the root and the bound texts, found by
    // tag; 18 slots in total.
    sViewsWithIds.put(R.id.guideline, 8);
    sViewsWithIds.put(R.id.system_time, 9);
    sViewsWithIds.put(R.id.p_and_l_label, 10);
    sViewsWithIds.put(R.id.amount_label, 11);
    sViewsWithIds.put(R.id.amount_barrier, 12);
    sViewsWithIds.put(R.id.eq_price_label, 13);
    sViewsWithIds.put(R.id.eq_price_barrier, 14);
    sViewsWithIds.put(R.id.lid_price_label, 15);
    sViewsWithIds.put(R.id.lid_price_barrier, 16);
    sViewsWithIds.put(R.id.cost_label, 17);
  }

  /**
   * Bit 1 is the position, bit 2 the trading pair and bit 4 a full invalidation. The starting -1
   * is replaced by the constructor's invalidateAll.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public PositionSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
  }

  private PositionSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0,
        (Barrier) bindings[12],
        (TextView) bindings[11],
        (TextView) bindings[4],
        (TextView) bindings[17],
        (TextView) bindings[7],
        (Barrier) bindings[14],
        (TextView) bindings[13],
        (TextView) bindings[5],
        (Guideline) bindings[8],
        (Barrier) bindings[16],
        (TextView) bindings[15],
        (TextView) bindings[6],
        (TextView) bindings[1],
        (TextView) bindings[10],
        (TextView) bindings[3],
        (TextView) bindings[9],
        (TextView) bindings[2]);
    // clear the tags of the bound views
    this.entryPriceText.setTag(null);
    this.markPriceText.setTag(null);
    this.pnlText.setTag(null);
    this.liquidationText.setTag(null);
    this.leverageText.setTag(null);
    this.rootLayout = ((ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.marginText.setTag(null);
    this.sideText.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 35 and 34 are the same property ids that the two setters notify. Any other id returns false
    // so the caller knows this layout does not take that variable.
    if (35 == variableId) {
      setPosition((Response.Position) variable);
    } else if (34 == variableId) {
      setTradingPair((TradingPair) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Response.Position position) {
    this.mPosition = position;
    synchronized (this) {
      dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public void setTradingPair(@Nullable TradingPair pair) {
    this.mTradingPair = pair;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    Response.Position position;
    TradingPair pair;
    // Swapping the flags to zero under the lock lets setters that run during the bind queue
    // another pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    position = this.mPosition;
    pair = this.mTradingPair;

    // Mask 7 matches any bit; with no bits set, no view is touched.
    if ((dirtyFlags & 7L) != 0) {
      String baseSize = null;
      String profit = null;
      String interest = null;
      String liqPrice = null;
      String eqPrice = null;
      // A null position leaves all five strings null. A null pair leaves both scales and the quote
      // null, and these are passed on as they are.
      if (position != null) {
        baseSize = position.baseSize;
        profit = position.profit;
        interest = position.interest;
        liqPrice = position.liqPrice;
        eqPrice = position.eqPrice;
      }

      Integer quotePrecision = null;
      Integer basePrecision = null;
      String quote = null;
      if (pair != null) {
        quotePrecision = pair.minQuoteIncrementScale();
        basePrecision = pair.minBaseUnitScale();
        quote = pair.getQuote();
      }

      // the amount is shown without its sign; the sign decides the side
      String baseSizeAbs = baseSize != null ? baseSize.replace("-", "") : null;
      boolean hasBaseSize = baseSize != null;
      // Profit uses a fixed scale of 16, while interest and the prices use the quote scale and the
      // amount uses the base scale.
      String profitStr = ExtensionsKt.formatDecimalWithMode(profit, 16, RoundingMode.HALF_UP, 26, false, true);
      boolean hasLiqPrice = liqPrice != null;
      String interestStr = ExtensionsKt.formatDecimalWithMode(interest, quotePrecision, RoundingMode.HALF_UP, 10, false, true);
      String eqPriceStr = ExtensionsKt.formatDecimalWithMode(eqPrice, quotePrecision, RoundingMode.HALF_UP, 10, false, true);
      String baseSizeStr = ExtensionsKt.formatDecimalWithMode(baseSizeAbs, basePrecision, RoundingMode.HALF_UP, 10, false, true);
      // Profit and quote currency are shown on two lines of the same view.
      String profitText = profitStr + "\n" + quote;
      String interestWithSpace = interestStr + " ";
      String amountText = baseSizeStr + " " + quote;

      int profitColor = 0;
      String pairText = null;
      // Mask 5 is position or invalidation. A change to the pair alone (bit 2) skips colours and
      // the pair label, which depend only on the position.
      if ((dirtyFlags & 5L) != 0) {
        // losses in red, gains in green
        if (profit != null && Float.parseFloat(profit) < 0.0) {
          profitColor = getColorFromResource(marginText, R.color.cobinRed);
        } else {
          profitColor = getColorFromResource(marginText, R.color.cobinGreen);
        }
        String tradingPairId = position != null ? position.tradingPairId : null;
        if (tradingPairId != null) {
          // For example, "BTC-EUR" becomes "BTC / EUR".
          pairText = tradingPairId.replaceAll("-", " / ");
        }
      }

      boolean isLong = false;
      String positionSide = null;
      int positionSideColor = 0;
      if (hasBaseSize) {
        // A size of exactly zero is not greater than 0, so it is labelled short and shown in red.
        isLong = Float.parseFloat(baseSize) > 0.0;
        if ((dirtyFlags & 5L) != 0) {
          if (isLong) {
            positionSide = leverageText.getResources().getString(R.string.exchange_trade_form_long);
            positionSideColor = getColorFromResource(leverageText, R.color.cobinGreen);
          } else {
            positionSide = leverageText.getResources().getString(R.string.exchange_trade_form_short);
            positionSideColor = getColorFromResource(leverageText, R.color.cobinRed);
          }
        }
      }

      boolean negativeLiqPrice = hasLiqPrice && Float.parseFloat(liqPrice) < 0.0;

      int sideTextColor = 0;
      String sideLabel = null;
      if ((dirtyFlags & 5L) != 0) {
        // Without a base size the side label is cleared and the text turns white.
        sideTextColor = hasBaseSize ? positionSideColor : getColorFromResource(leverageText, android.R.color.white);
        sideLabel = hasBaseSize ? positionSide : null;
      }

      // a negative liquidation price is shown as zero
      String liqPriceStr;
      if (negativeLiqPrice) {
        // A negative value such as "-12.3" is replaced by "0.0" formatted at scale 1.
        liqPriceStr = ExtensionsKt.formatWithScale("0.0", 1);
      } else {
        liqPriceStr = ExtensionsKt.formatDecimalWithMode(liqPrice, quotePrecision, RoundingMode.HALF_UP, 10, false, true);
      }

      // long positions pay interest in the quote currency, short ones in the base currency
      String interestCurrency = null;
      if (hasBaseSize) {
        // For example, size "2" charges interest in the quote currency, and size "-2" in the
        // pair's base currency.
        interestCurrency = isLong ? quote : (pair != null ? pair.getBase() : null);
      }
      // With no base size the cost shows only the interest followed by a space.
      String costText = interestWithSpace + (hasBaseSize ? interestCurrency : "");

      // The view names differ from their contents: entryPriceText gets the amount, markPriceText
      // the cost, pnlText the equity price, marginText the profit and leverageText the side.
      TextViewBindingAdapter.setText(entryPriceText, amountText);
      TextViewBindingAdapter.setText(markPriceText, costText);
      TextViewBindingAdapter.setText(pnlText, eqPriceStr);
      TextViewBindingAdapter.setText(liquidationText, liqPriceStr);
      TextViewBindingAdapter.setText(marginText, profitText);
      if ((dirtyFlags & 5L) != 0) {
        TextViewBindingAdapter.setText(leverageText, sideLabel);
        leverageText.setTextColor(sideTextColor);
        marginText.setTextColor(profitColor);
        TextViewBindingAdapter.setText(sideText, pairText);
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns 4 and drops pending bits, but 4 lies inside both mask 7 and mask 5, so every
      // view is rendered again.
      dirtyFlags = 4L;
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
    // Zero local fields were given to super, so no observed field exists to handle.
    return false;
  }
}
