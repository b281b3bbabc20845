/*
 * Binds the claimable-points panel to a CobPointViewModel. Six of the model's LiveData occupy
 * local slots 0 to 5, and each change sets one dirty bit: 0x1 to-be-claimed, 0x2 countdown, 0x4
 * hours, 0x8 point record, 0x10 days, 0x20 total. setViewModel adds 0x40 and invalidateAll sets
 * 0x80. executeBindings recomputes only the parts whose mask meets the pending bits,
 * re-registering each LiveData it reads. The button's click comes back through
 * IndexedClickListener to onClick2, which starts the claim request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import account.settings.ClaimCobPointsConsumer;
import account.settings.CobPointViewModel;
import account.settings.StackTraceConsumer;
import app.listener.indexed.IndexedClickListener;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.kennyc.view.MultiStateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import mehdi.sakout.fancybuttons.FancyButton;
import org.threeten.bp.Duration;

public class CobPointsBindingImpl2 extends ActionStateBinding implements IndexedClickListener.Listener {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the explanatory layout id fixed slot 4 of the five-slot array; slots 0 to 3 come from
     * binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.cob_points_what_is, 4);
    }
    /**
     * Starts with all bits set, so pending work is reported until invalidateAll narrows it to
     * 0x80.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.view.View.OnClickListener mCallback0;

    public CobPointsBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private CobPointsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 6 reserves the six LiveData registration slots used by onFieldChange
        // and updateLiveDataRegistration.
        super(bindingComponent, root, 6, (FancyButton) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1], (LinearLayout) bindings[4], (MultiStateView) bindings[0]);
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.stateView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created once with source id 1 and this binding as listener; executeBindings attaches it
        // to the button only on the 0x80 pass.
        mCallback0 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, yet every part mask below (0xd7, 0xc8, 0xe0) includes it, so a
                // full invalidate still recomputes title, button and description.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 40 is the view-model variable, the same id setViewModel notifies. Any other id
        // returns false, so the caller knows it was not taken.
        if (40 == variableId) {
            setViewModel((CobPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CobPointViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every part mask, so a new model refreshes title, button state and
            // description from its own LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; an unknown
        // slot returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onClaimableTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onCountdownChanged((MutableLiveData<Duration>) object, fieldId);
            case 2 :
                return onClaimUntilChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onCobPointChanged((MutableLiveData<Response.CobPoint>) object, fieldId);
            case 4 :
                return onSettingTextChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onPointsLabelChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onClaimableTextChanged(MutableLiveData<String> ViewModelToBeClaimed, int fieldId) {
        // fieldId 0 is the whole-value change LiveData reports. Only then is the bit set and true
        // returned to request a rebind; the five handlers below follow the same rule with their
        // own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountdownChanged(MutableLiveData<Duration> ViewModelTimeUntilClaim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onClaimUntilChanged(MutableLiveData<String> ViewModelHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCobPointChanged(MutableLiveData<Response.CobPoint> ViewModelCobPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSettingTextChanged(MutableLiveData<String> ViewModelDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPointsLabelChanged(MutableLiveData<String> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CobPointViewModel viewModel = mViewModel;
        boolean countdownNegative;
        String claimableLine;
        boolean cobPointLoaded;
        String totalText;
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xd7 covers bits 0x1, 0x2, 0x4, 0x10, 0x40 and 0x80, since the title depends on the
            // to-be-claimed value, the countdown, hours and days.
            long titleFlags = dirtyFlags & 0xd7L;
            if (titleFlags != 0L) {
                LiveData<String> toBeClaimed;
                LiveData<Duration> timeUntilClaim;
                if (viewModel != null) {
                    toBeClaimed = viewModel.getToBeClaimed();
                    timeUntilClaim = viewModel.getTimeUntilClaim();
                } else {
                    toBeClaimed = null;
                    timeUntilClaim = null;
                }
                updateLiveDataRegistration(0, toBeClaimed);
                updateLiveDataRegistration(1, timeUntilClaim);
                String toBeClaimedValue = toBeClaimed != null ? toBeClaimed.getValue() : null;
                Duration timeUntilClaimValue;
                if (timeUntilClaim != null) {
                    timeUntilClaimValue = timeUntilClaim.getValue();
                } else {
                    timeUntilClaimValue = null;
                }
                String claimableText = titleText.getResources().getString(R.string.exchange_claimable_cob_points)
                        + ": " + toBeClaimedValue;
                // A null countdown counts as not negative, so the claim-until text is shown; a
                // Duration of -5 seconds picks the collect message instead.
                countdownNegative = timeUntilClaimValue != null && timeUntilClaimValue.getSeconds() < 0L;
                if (titleFlags != 0L) {
                    if (countdownNegative) {
                        // 0x200 and 0x100 mark which title branch applies; 0x100 alone triggers
                        // reading hours and days further down.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // For a value "15" this gives the claimable label, ": 15" and a newline, which
                // forms the first line of the title; a null value shows as "null".
                claimableLine = claimableText + "\n";
            } else {
                countdownNegative = false;
                claimableLine = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData<Response.CobPoint> cobPoint;
                if (viewModel != null) {
                    cobPoint = viewModel.getCobPoint();
                } else {
                    cobPoint = null;
                }
                updateLiveDataRegistration(3, cobPoint);
                // The button is enabled only once the point-record LiveData holds a non-null
                // value; a null model or an empty LiveData disables it.
                cobPointLoaded = (cobPoint != null ? cobPoint.getValue() : null) != null;
            } else {
                cobPointLoaded = false;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData<String> total;
                if (viewModel != null) {
                    total = viewModel.getTotal();
                } else {
                    total = null;
                }
                updateLiveDataRegistration(5, total);
                String totalValue = total != null ? total.getValue() : null;
                totalText = descriptionText.getResources().getString(R.string.exchange_setting_cob_point)
                        + ": " + totalValue;
            } else {
                totalText = null;
            }
        } else {
            countdownNegative = false;
            cobPointLoaded = false;
            claimableLine = null;
            totalText = null;
        }
        String claimUntilText;
        // Hours and days are read and registered only when this pass found the countdown
        // non-negative, since only that title branch formats them.
        if ((dirtyFlags & 0x100L) != 0L) {
            LiveData<String> hours;
            LiveData<String> days;
            if (viewModel != null) {
                hours = viewModel.getHours();
                days = viewModel.getDays();
            } else {
                days = null;
                hours = null;
            }
            updateLiveDataRegistration(2, hours);
            updateLiveDataRegistration(4, days);
            String hoursValue = hours != null ? hours.getValue() : null;
            String daysValue = days != null ? days.getValue() : null;
            // Days fill the first format argument and hours the second.
            claimUntilText = String.format(titleText.getResources()
                    .getString(R.string.exchange_cob_points_claim_until), daysValue, hoursValue);
        } else {
            claimUntilText = null;
        }
        // Recomputed from the updated flags; the same 0xd7 mask decides both whether the title is
        // built and whether it is written.
        long titleFlags = dirtyFlags & 0xd7L;
        String titleValue = titleFlags != 0L
                ? claimableLine + (countdownNegative
                ? titleText.getResources().getString(R.string.exchange_cob_points_claim_to_collect) : claimUntilText)
                : null;

        if ((dirtyFlags & 0xc8L) != 0) {
            this.button.setEnabled(cobPointLoaded);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener is reattached only on a full invalidate; later partial passes leave it
            // in place.
            this.button.setOnClickListener(mCallback0);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, totalText);
        }
    }

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        CobPointViewModel viewModel = mViewModel;
        if (viewModel != null) {
            Disposable disposable = viewModel.getUserRepository().claimCobPoints()
                    .subscribe(new ClaimCobPointsConsumer(viewModel), StackTraceConsumer.INSTANCE);
            DisposableKt.addTo(disposable, viewModel.getDisposables());
        }
    }
}
