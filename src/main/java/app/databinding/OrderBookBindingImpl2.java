/*
 * Maps five LiveData values of an OrderBookViewModel onto the order book screen; most of its views
 * are fields inherited from RefreshableListBinding. askEnabled, read through getCanGoPrevious(),
 * sets filterButton's enabled state and tint, and bidEnabled, read through getCanGoNext(), does
 * the same for refreshButton. The price becomes emptyText, formatted or replaced by "---";
 * spreadText becomes titleText; viewType shows container for BOOK or contentFrame for HISTORY.
 * setModel() and the LiveData callbacks set dirty bits under the lock on this. executeBindings()
 * takes those bits, re-registers observers for the affected sections and writes only the views
 * those sections feed.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.ExtensionsKt;
import app.trade.orderbook.OrderBookViewModel;
import app.ui.ViewBindings;

import com.beldarex.exchange.R;
import com.beldarex.features.trade.book.OrderBookFragment;

/**
 * Binds an OrderBookViewModel to the order book layout. Each of the five LiveData fields on the
 * model owns one dirty bit. A change marks that bit, and the next pass of executeBindings() rewrites only the
 * views that depend on it.
 */
public class OrderBookBindingImpl2 extends RefreshableListBinding {

    /**
     * There are no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the 22 views that carry no binding expression to bindings slots 8 to 29; for
     * example, the radio group goes to 8 and the trade list to 29.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 8);
        sViewsWithIds.put(R.id.book_radio_btn, 9);
        sViewsWithIds.put(R.id.history_radio_btn, 10);
        sViewsWithIds.put(R.id.upper_title_line, 11);
        sViewsWithIds.put(R.id.total_title, 12);
        sViewsWithIds.put(R.id.amount_title, 13);
        sViewsWithIds.put(R.id.price_title, 14);
        sViewsWithIds.put(R.id.bottom_title_line, 15);
        sViewsWithIds.put(R.id.ask_book, 16);
        sViewsWithIds.put(R.id.upper_spread_line, 17);
        sViewsWithIds.put(R.id.spread_title, 18);
        sViewsWithIds.put(R.id.bottom_spread_line, 19);
        sViewsWithIds.put(R.id.bid_book, 20);
        sViewsWithIds.put(R.id.upper_group_line, 21);
        sViewsWithIds.put(R.id.group_title, 22);
        sViewsWithIds.put(R.id.bottom_group_line, 23);
        sViewsWithIds.put(R.id.history_upper_title_line, 24);
        sViewsWithIds.put(R.id.history_time_title, 25);
        sViewsWithIds.put(R.id.history_price_title, 26);
        sViewsWithIds.put(R.id.history_amount_title, 27);
        sViewsWithIds.put(R.id.history_bottom_title_line, 28);
        sViewsWithIds.put(R.id.trade_list, 29);
    }

    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark askEnabled, price, bidEnabled, spreadText and
     * viewType. 0x20 marks a new model and 0x40 a full rebind. The value starts with every bit
     * set, but the constructor's call to invalidateAll() replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    /**
     * 30 is the bindings array size, covering slots 0 to 29. Slots 0 to 7 are the eight views with
     * expressions, found through their layout tags.
     */
    public OrderBookBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private OrderBookBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4, matching the cases in onFieldChange() and the
        // indices passed to updateLiveDataRegistration.
        super(bindingComponent, root, 5, (TextView) bindings[13], (RecyclerView) bindings[16],
                (RecyclerView) bindings[20], (FrameLayout) bindings[2], (RadioButton) bindings[9],
                (View) bindings[23], (View) bindings[19], (View) bindings[15], (TextView) bindings[4],
                (TextView) bindings[22], (TextView) bindings[27], (View) bindings[28],
                (FrameLayout) bindings[7], (TextView) bindings[26], (RadioButton) bindings[10],
                (TextView) bindings[25], (View) bindings[24], (ImageButton) bindings[5],
                (ImageButton) bindings[6], (TextView) bindings[14], (RadioGroup) bindings[8],
                (SwipeRefreshLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[18],
                (TextView) bindings[12], (RecyclerView) bindings[29], (View) bindings[21],
                (View) bindings[17], (View) bindings[11]);
        // Clears the layout tag that mapBindings used to find the view. The same is done for each
        // of the eight views in slots 0 to 7.
        this.container.setTag(null);
        this.emptyText.setTag(null);
        this.contentFrame.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout, the only expression view this class stores
        // itself rather than passing to the super constructor.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshButton.setTag(null);
        this.filterButton.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        root.setTag(R.id.dataBinding, this);
        // This is called after every view field is set, so the first pass writes all views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x40. Nothing is lost, because every section mask
            // includes 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            setModel((OrderBookViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 are askEnabled, price, bidEnabled, spreadText and viewType, the
        // same indices passed to updateLiveDataRegistration. An unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelAskEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeModelPrice((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeModelBidEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeModelSpreadText((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeModelViewType((MutableLiveData<OrderBookFragment.ViewType>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelAskEnabled(MutableLiveData<Boolean> modelAskEnabled, int fieldId) {
        // Only field id 0 marks the bit and returns true. The other four handlers apply the same
        // rule to bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelPrice(MutableLiveData<String> modelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelBidEnabled(MutableLiveData<Boolean> modelBidEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelSpreadText(MutableLiveData<String> modelSpreadText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelViewType(MutableLiveData<OrderBookFragment.ViewType> modelViewType,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(OrderBookViewModel Model) {
        // Setting the model marks 0x20, which is part of every section mask in executeBindings(). All five
        // LiveData fields are then read again and re-registered against the new model.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits in one locked step means a change that arrives
            // mid-pass sets new bits that a later pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        OrderBookViewModel model = this.mModel;
        boolean modelAskEnabledGetValueSafeUnboxablePrimitive = false;
        int modelAskEnabledGetValueBgColorPrime = 0;
        String modelPriceValue = null;
        boolean modelPriceGtInt0 = false;
        boolean modelBidEnabledGetValueSafeUnboxablePrimitive = false;
        int modelBidEnabledGetValueBgColorPrime = 0;
        String modelSpreadTextGetValue = null;
        int modelViewTypeGetValueBook11 = 0;
        int modelViewTypeGetValueHistory12 = 0;

        // 0x7f covers every section, and each section mask is its own bit plus 0x20 and 0x40. If
        // only spreadText changed, dirtyFlags is 0x8, and only the 0x68 section and the titleText
        // write run.
        if ((dirtyFlags & 0x7fL) != 0L) {

            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData<Boolean> modelAskEnabled = null;
                if (model != null) {
                    // read model.askEnabled
                    modelAskEnabled = model.getCanGoPrevious();
                }
                // Index 0 must match case 0 in onFieldChange(). Passing null when there is no model drops the
                // observer on the previous LiveData.
                updateLiveDataRegistration(0, modelAskEnabled);

                // A missing model or a null value unboxes to false. filterButton is then disabled
                // and gets the darkGray tint.
                modelAskEnabledGetValueSafeUnboxablePrimitive = ViewDataBinding.safeUnbox(
                        modelAskEnabled != null ? modelAskEnabled.getValue() : null);
                // The branch bits set here and in later sections, 0x80 and above, exist only in
                // the local copy and never reach mDirtyFlags.
                if ((dirtyFlags & 0x61L) != 0L) {
                    if (modelAskEnabledGetValueSafeUnboxablePrimitive) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Both colours are resolved against filterButton: gray when it is enabled,
                // darkGray when it is disabled.
                modelAskEnabledGetValueBgColorPrime = modelAskEnabledGetValueSafeUnboxablePrimitive
                        ? ViewDataBinding.getColorFromResource(this.filterButton, R.color.gray)
                        : ViewDataBinding.getColorFromResource(this.filterButton, R.color.darkGray);
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData<String> modelPrice = null;
                if (model != null) {
                    // read model.price
                    modelPrice = model.getCurrentPrice();
                }
                updateLiveDataRegistration(1, modelPrice);

                if (modelPrice != null) {
                    // read model.price.getValue()
                    modelPriceValue = modelPrice.getValue();
                }

                // read model.price.getValue().length() > 0
                modelPriceGtInt0 = (modelPriceValue != null ? modelPriceValue.length() : 0) > 0;
                if ((dirtyFlags & 0x62L) != 0L) {
                    if (modelPriceGtInt0) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData<Boolean> modelBidEnabled = null;
                if (model != null) {
                    // read model.bidEnabled
                    modelBidEnabled = model.getCanGoNext();
                }
                updateLiveDataRegistration(2, modelBidEnabled);

                modelBidEnabledGetValueSafeUnboxablePrimitive = ViewDataBinding.safeUnbox(
                        modelBidEnabled != null ? modelBidEnabled.getValue() : null);
                if ((dirtyFlags & 0x64L) != 0L) {
                    if (modelBidEnabledGetValueSafeUnboxablePrimitive) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Uses the same colour rule as filterButton, resolved against refreshButton and
                // driven by the value read through getCanGoNext().
                modelBidEnabledGetValueBgColorPrime = modelBidEnabledGetValueSafeUnboxablePrimitive
                        ? ViewDataBinding.getColorFromResource(this.refreshButton, R.color.gray)
                        : ViewDataBinding.getColorFromResource(this.refreshButton, R.color.darkGray);
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData<String> modelSpreadText = null;
                if (model != null) {
                    // read model.spreadText
                    modelSpreadText = model.getSpreadText();
                }
                updateLiveDataRegistration(3, modelSpreadText);

                if (modelSpreadText != null) {
                    // read model.spreadText.getValue()
                    modelSpreadTextGetValue = modelSpreadText.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData<OrderBookFragment.ViewType> modelViewType = null;
                if (model != null) {
                    // read model.viewType
                    modelViewType = model.getViewType();
                }
                updateLiveDataRegistration(4, modelViewType);

                // A null viewType, or one that is neither BOOK nor HISTORY, makes both flags
                // false, which hides container and contentFrame together.
                OrderBookFragment.ViewType modelViewTypeGetValue = null;
                if (modelViewType != null) {
                    // read model.viewType.getValue()
                    modelViewTypeGetValue = modelViewType.getValue();
                }

                boolean modelViewTypeGetValueBook = modelViewTypeGetValue == OrderBookFragment.ViewType.BOOK;
                boolean modelViewTypeGetValueHistory = modelViewTypeGetValue == OrderBookFragment.ViewType.HISTORY;
                if ((dirtyFlags & 0x70L) != 0L) {
                    if (modelViewTypeGetValueBook) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x70L) != 0L) {
                    if (modelViewTypeGetValueHistory) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                modelViewTypeGetValueBook11 = modelViewTypeGetValueBook ? View.VISIBLE : View.GONE;
                modelViewTypeGetValueHistory12 = modelViewTypeGetValueHistory ? View.VISIBLE : View.GONE;
            }
        }

        // formatDecimal is called, with 8, only when 0x10000 is set, that is, when this pass ran
        // the price section and found a non-empty price.
        String ModelPriceValueFormatDecimalModelPriceCon8 = (dirtyFlags & 0x10000L) != 0L
                ? ExtensionsKt.formatDecimal(modelPriceValue, Integer.valueOf(8)) : null;
        // When the price section ran with a null or empty price, the text becomes "---". When the
        // section did not run, the value is cleared, and the setText below is skipped under the
        // same 0x62 mask.
        if ((dirtyFlags & 0x62L) != 0L) {
            // placeholder while there is no price
            if (!modelPriceGtInt0) {
                ModelPriceValueFormatDecimalModelPriceCon8 = "---";
            }
        } else {
            ModelPriceValueFormatDecimalModelPriceCon8 = null;
        }

        // container shows for BOOK and contentFrame for HISTORY, so at most one of them is VISIBLE
        // at a time.
        if ((dirtyFlags & 0x70L) != 0L) {
            this.container.setVisibility(modelViewTypeGetValueBook11);
            this.contentFrame.setVisibility(modelViewTypeGetValueHistory12);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, ModelPriceValueFormatDecimalModelPriceCon8);
        }
        // refreshButton follows bidEnabled; filterButton, further down, follows askEnabled.
        if ((dirtyFlags & 0x64L) != 0L) {
            this.refreshButton.setEnabled(modelBidEnabledGetValueSafeUnboxablePrimitive);
            // The tint is set only when android.os.Build.VERSION.SDK_INT is at least 21; otherwise only the
            // enabled state changes.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.refreshButton.setImageTintList(
                        ColorStateList.valueOf(modelBidEnabledGetValueBgColorPrime));
            }
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.filterButton.setEnabled(modelAskEnabledGetValueSafeUnboxablePrimitive);
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.filterButton.setImageTintList(
                        ColorStateList.valueOf(modelAskEnabledGetValueBgColorPrime));
            }
        }
        // The swipe refresh colour uses no model value, so it is applied only on a full rebind
        // (0x40).
        if ((dirtyFlags & 0x40L) != 0L) {
            ViewBindings.setRefreshColor(this.refreshLayout,
                    ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.cobinGreen));
        }
        // titleText gets spreadText, or null when the model, the LiveData or its value is missing.
        if ((dirtyFlags & 0x68L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, modelSpreadTextGetValue);
        }
    }

}
