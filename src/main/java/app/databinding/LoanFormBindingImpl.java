/*
 * Binds the loan form layout to a funding form view model through nine LiveData values, each
 * observed in its own registration slot; a change sets that slot's dirty bit and asks for a
 * rebind. executeBindings takes a snapshot of the dirty bits and re-reads only the LiveData whose
 * own bit, the view-model bit or the full-rebind bit is set. It then writes the results into the
 * amount, price and quantity inputs, the three text icons, the cancel, confirm and submit buttons
 * and the multi-state view. A full rebind also attaches three inverse listeners so that text typed
 * into the inputs is reported back. The constructor ends with invalidateAll, which schedules the
 * first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.widget.CobxEditText;
import com.beldarex.widget.TextIconLayout;
import com.kennyc.view.MultiStateView;

import funding.loan.ui.PrivaLinItem;
import app.funding.form.FundingFormViewModel;
import app.ui.CobxEditTextBinder;
import mehdi.sakout.fancybuttons.FancyButton;

public class LoanFormBindingImpl extends FundingFormBinding  {

    // Views with IDs
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the divider and the fee button are found by id, in slots 11 and 12; slot 0 is the
     * coordinator root and the remaining slots come from views the layout marks for binding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Each watcher receives this binding and is attached on a full rebind: this one to
     * amountInput, the next to priceInput and the third to quantityInput, so the field names do
     * not match the inputs they serve.
     */
    public InverseBindingListener quantityWatcher = new PrimaryInputListener(this);

    public InverseBindingListener priceWatcher = new SecondaryInputListener(this);

    public InverseBindingListener limitPriceWatcher = new TertiaryInputListener(this);

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x400 before the
     * first pass.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.cob_as_fee_button, 12);
    }

    public LoanFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the number of view slots, indexes 0 to 12, that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LoanFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 reserves one LiveData registration slot for each of onFieldChange's cases 0 to 8, and
        // each cast index must match the slot mapBindings filled for that view.
        super(bindingComponent, root, 9,
                (CobxEditText) bindings[7],
                (Button) bindings[5],
                (FancyButton) bindings[9],
                (Button) bindings[12],
                (CoordinatorLayout) bindings[0],
                (View) bindings[11],
                (TextIconLayout) bindings[3],
                (TextIconLayout) bindings[2],
                (MultiStateView) bindings[4],
                (FancyButton) bindings[10],
                (CobxEditText) bindings[8],
                (CobxEditText) bindings[6],
                (TextIconLayout) bindings[1]
                );

        // mapBindings locates views by their binding tags; clearing the tags afterwards leaves the
        // views' tags free for other code.
        this.amountInput.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag( null);
        this.coordinator.setTag(null);
        this.firstTextIcon.setTag(null);
        this.secondTextIcon.setTag(null);
        this.stateView.setTag(null);
        this.submitButton.setTag(null);
        this.priceInput.setTag(null);
        this.quantityInput.setTag(null);
        this.thirdTextIcon.setTag(null);

        // Storing the binding on the root under R.id.dataBinding lets DataBindingUtil.getBinding
        // return this instance for the view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending field bits are dropped; nothing is lost because
            // every group test in executeBindings includes 0x400 and re-reads all values anyway.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * @return True, if any bindings are waiting to be executed
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a setter or LiveData change has marked something that executeBindings
            // has not yet consumed.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and slot n sets bit 1 <<
        // n, so a change to the view state LiveData in slot 5 sets 0x20; unknown slots return
        // false and request nothing.
        switch (localFieldId) {
            case 0:
                return onChangeFlag0((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFlag1((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeFlag2((MutableLiveData<PrivaLinItem>) object, fieldId);
            case 3:
                return onChangeFlag3((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeFlag4((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeFlag5((MutableLiveData<Integer>) object,fieldId);
            case 6:
                return onChangeFlag6((MutableLiveData<Integer>) object, fieldId);
            case 7:
                return onChangeFlag7((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeFlag8( (MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFlag0(MutableLiveData<Boolean> object, int fieldId) {
        // fieldId 0 signals that the LiveData value itself changed; returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag1(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag2(MutableLiveData<PrivaLinItem> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }



    private boolean onChangeFlag3(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag4(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag5(MutableLiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag6(MutableLiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag7(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is the amount LiveData, whose bit is the last one below the view-model bit 0x200.
     */
    private boolean onChangeFlag8(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 40, the view model, is accepted; any other variable returns false so the caller
        // knows it was not set.
        if (40 == variableId) {
            setViewModel((FundingFormViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FundingFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x200 is part of every group mask in executeBindings, so a new view model causes all
            // nine LiveData to be re-read and re-registered.
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so that changes landing mid-pass set fresh bits
            // and cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FundingFormViewModel viewModel = this.mViewModel;

        boolean isSubmitEnabled;
        boolean isOrderValid;
        String tickerItemVolumeText;
        String tickerItemPrivaLinSymbol;
        String stringFormatTickerItemLow24hText;
        String stringFormatTickerItemHigh24hText;
        String periodValue;
        int viewStateValue;
        int layoutIdValue;
        String cancelButtonTextValue;
        String amountValue;
        String rateValue;

        // bits 0x1-0x100 follow the view model's LiveData fields, 0x200 the view model, 0x400 a full rebind
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // 0x601 combines the full-rebind bit, the view-model bit and slot 0's bit; each group
            // below follows the same pattern with its own slot bit, for example 0x620 for slot 5.
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData<Boolean> submitEnabled = null;
                if (viewModel != null) submitEnabled = viewModel.isSubmitEnabled();

                // register change listener
                updateLiveDataRegistration(0, submitEnabled);

                // safeUnbox turns a missing LiveData or a null value into false, so the submit
                // button stays disabled until a value arrives.
                isSubmitEnabled = ViewDataBinding.safeUnbox(submitEnabled != null ? submitEnabled.getValue() : null);
            } else {
                isSubmitEnabled = false;
            }

            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData<Boolean> orderValid = null;
                if (viewModel != null) orderValid = viewModel.isOrderValid();

                // Re-registering slot 1 replaces any LiveData observed there before, so swapping
                // view models stops updates from the old one.
                updateLiveDataRegistration(1, orderValid);

                isOrderValid = ViewDataBinding.safeUnbox(orderValid != null ? orderValid.getValue() : null);
            } else {
                isOrderValid = false;
            }

            if ((dirtyFlags & 0x604L) != 0L) {
                LiveData<PrivaLinItem> tickerItem = null;
                if (viewModel != null) tickerItem = viewModel.getUiState();

                updateLiveDataRegistration(2, tickerItem);

                PrivaLinItem tickerItemValue = null;
                if (tickerItem != null) tickerItemValue = tickerItem.getValue();

                String tickerItemHigh24hText;
                Response.PrivaLin tickerItemPrivaLin;
                String tickerItemLow24hText;
                // A null ticker item, or no view model, leaves all four derived strings null,
                // which clears the matching text views below.
                if (tickerItemValue != null) {
                    tickerItemHigh24hText = tickerItemValue.getHigh24hText();
                    tickerItemVolumeText = tickerItemValue.getVolumeText();
                    tickerItemPrivaLin = tickerItemValue.getPrivaLin();
                    tickerItemLow24hText = tickerItemValue.getLow24hText();
                } else {
                    tickerItemLow24hText = null;
                    tickerItemHigh24hText = null;
                    tickerItemVolumeText = null;
                    tickerItemPrivaLin = null;
                }

                // A percent sign is appended only to present values: "2.5" becomes "2.5%", while
                // null stays null.
                stringFormatTickerItemHigh24hText = tickerItemHigh24hText != null ? tickerItemHigh24hText + "%" : null;
                stringFormatTickerItemLow24hText = tickerItemLow24hText != null ? tickerItemLow24hText + "%" : null;
                tickerItemPrivaLinSymbol = tickerItemPrivaLin != null ? tickerItemPrivaLin.symbol : null;
            } else {
                stringFormatTickerItemLow24hText = null;
                stringFormatTickerItemHigh24hText = null;
                tickerItemPrivaLinSymbol = null;
                tickerItemVolumeText = null;
            }

            if ((dirtyFlags & 0x608L) != 0L) {
                LiveData<String> period = null;
                // The period value is written into priceInput, not into a view named after it.
                if (viewModel != null) period = viewModel.getPeriod();

                updateLiveDataRegistration(3, period);

                if (period != null) {
                    periodValue = period.getValue();
                } else {
                    periodValue = null;
                }
            } else {
                periodValue = null;
            }

            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData<String> rate = null;
                // The rate value is written into quantityInput.
                if (viewModel != null) rate = viewModel.getRate();

                updateLiveDataRegistration(4, rate);

                if (rate != null) {
                    rateValue = rate.getValue();
                } else {
                    rateValue = null;
                }
            } else {
                rateValue = null;
            }

            if ((dirtyFlags & 0x620L) != 0L) {
                LiveData<Integer> viewState = null;
                if (viewModel != null) viewState = viewModel.getViewState();

                updateLiveDataRegistration(5, viewState);

                // A missing view state unboxes to 0 and is passed to setViewState unchanged.
                viewStateValue = ViewDataBinding.safeUnbox(viewState != null ? viewState.getValue() : null);
            } else {
                viewStateValue = 0;
            }

            if ((dirtyFlags & 0x640L) != 0L) {
                LiveData<Integer> layoutId = null;
                if (viewModel != null) layoutId = viewModel.getLayoutId();

                updateLiveDataRegistration(6, layoutId);

                // A missing layout id becomes 0 before it is passed to the state view.
                layoutIdValue = ViewDataBinding.safeUnbox(layoutId != null ? layoutId.getValue() : null);
            } else {
                layoutIdValue = 0;
            }

            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData<String> cancelButtonText = null;
                // The auto-renew message supplies the cancel button's text.
                if (viewModel != null) cancelButtonText = viewModel.getAutoRenewMessage();

                updateLiveDataRegistration(7, cancelButtonText);

                if (cancelButtonText != null) {
                    cancelButtonTextValue = cancelButtonText.getValue();
                } else {
                    cancelButtonTextValue = null;
                }
            } else {
                cancelButtonTextValue = null;
            }

            if ((dirtyFlags & 0x700L) != 0L) {
                LiveData<String> amount = null;
                // The amount value goes to amountInput through CobxEditTextBinder.setAmountText.
                if (viewModel != null) amount = viewModel.getAmount();

                updateLiveDataRegistration(8, amount);

                if (amount != null) {
                    amountValue = amount.getValue();
                } else {
                    amountValue = null;
                }
            } else {
                amountValue = null;
            }
        } else {
            // Nothing was dirty, so these defaults are never written; every view update below is
            // gated by a mask that also failed.
            amountValue = null;
            cancelButtonTextValue = null;
            stringFormatTickerItemLow24hText = null;
            periodValue = null;
            layoutIdValue = 0;
            stringFormatTickerItemHigh24hText = null;
            tickerItemPrivaLinSymbol = null;
            viewStateValue = 0;
            isSubmitEnabled = false;
            isOrderValid = false;
            tickerItemVolumeText = null;
            rateValue = null;
        }

        if ((dirtyFlags & 0x700L) != 0L) {
            CobxEditText amountInput = this.amountInput;
            CobxEditTextBinder.setAmountText(amountInput, amountValue);
        }

        // Runs on a ticker item change, a view model change or a full rebind: the currency symbol
        // labels the amount input, and the three text icons show high, low and volume.
        if ((dirtyFlags & 0x604L) != 0L) {
            this.amountInput.setCurrency(tickerItemPrivaLinSymbol);
            this.firstTextIcon.setText(stringFormatTickerItemHigh24hText);
            this.secondTextIcon.setText(stringFormatTickerItemLow24hText);
            this.thirdTextIcon.setText(tickerItemVolumeText);
        }

        if ((dirtyFlags & 0x400L) != 0L) {
            CobxEditText amountInput = this.amountInput;
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;

            // The three text-change callbacks are null, so only the inverse listener reacts to
            // edits; attaching happens once per full rebind rather than on every value change.
            CobxEditTextBinder.bindTextWatcher(amountInput, beforeTextChanged, onTextChanged, afterTextChanged, quantityWatcher);
            CobxEditTextBinder.bindTextWatcher(this.priceInput, beforeTextChanged, onTextChanged, afterTextChanged, priceWatcher);
            CobxEditTextBinder.bindTextWatcher(this.quantityInput, beforeTextChanged, onTextChanged, afterTextChanged, limitPriceWatcher);
        }

        if ((dirtyFlags & 0x680L) != 0L) {
            TextViewBindingAdapter.setText(this.cancelButton, cancelButtonTextValue);
        }

        // Order validity enables the confirm button, while isSubmitEnabled at the end controls the
        // submit button separately.
        if ((dirtyFlags & 0x602L) != 0L) {
            this.confirmButton.setEnabled(isOrderValid);
        }

        if ((dirtyFlags & 0x640L) != 0L) {
            // Installs layoutIdValue as the layout for state 1 without switching to it; this runs
            // before setViewState below, so on a full pass the layout is in place before the state
            // is chosen.
            this.stateView.setViewForState(layoutIdValue, 1, false);
        }

        if ((dirtyFlags & 0x620L) != 0L) {
            this.stateView.setViewState(viewStateValue);
        }

        if ((dirtyFlags & 0x601L) != 0L) {
            this.submitButton.setEnabled(isSubmitEnabled);
        }

        if ((dirtyFlags & 0x608L) != 0L) {
            CobxEditText periodText = this.priceInput;
            CobxEditTextBinder.setAmountText(periodText, periodValue);
        }

        if ((dirtyFlags & 0x610L) != 0L) {
            CobxEditText text = this.quantityInput;
            CobxEditTextBinder.setAmountText(text, rateValue);
        }
    }
}
