/*
 * Implements the currency page binding with dirty bits. Each setter stores its variable, marks a
 * bit under the object's lock and asks for a rebind; executeBindings later takes and clears the
 * bits and writes only the views whose inputs changed. The status picks which buttons show, and
 * buttonEnabled enables the transfer button and, away from status 0, chooses between the balances
 * layout and the not-available message. The balances fill four value texts and feed that message,
 * and hasPairs shows or hides the pair list. The constructor ends with invalidateAll, so the first
 * pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;

import mehdi.sakout.fancybuttons.FancyButton;

public class CurrencyPageViewBindingImpl extends CurrencyPageViewBinding {

    /**
     * No included layouts, so mapBindings fills slots only from the layout's tags and from
     * sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no bound expressions get slots 14 to 22, after the tagged views
        // 0 to 13, so the constructor can hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 14);
        sViewsWithIds.put(R.id.end_guideline, 15);
        sViewsWithIds.put(R.id.currency_total_title, 16);
        sViewsWithIds.put(R.id.currency_available_title, 17);
        sViewsWithIds.put(R.id.currency_in_order_title, 18);
        sViewsWithIds.put(R.id.currency_estimated_usd_title, 19);
        sViewsWithIds.put(R.id.currency_estimated_btc_title, 20);
        sViewsWithIds.put(R.id.barrier, 21);
        sViewsWithIds.put(R.id.coming_soon, 22);
    }

    /**
     * Input bits are 0x1 status, 0x2 title, 0x4 buttonEnabled, 0x8 balances, 0x10 hasPairs, 0x20
     * unavailableMessage and 0x40 full rebind. Bits from 0x80 upward are set only on the local
     * copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout rootView;
    public final ConstraintLayout emptyStateLayout;
    public final ConstraintLayout contentLayout;

    public CurrencyPageViewBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        // mapBindings walks the root view and returns 23 slots, the count covering indexes 0 to 22
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private CurrencyPageViewBindingImpl(final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // Casts each slot to the view type the base constructor expects; a layout whose views
        // differ in type fails here with ClassCastException.
        super(bindingComponent, root, 0, (Barrier) bindings[21], (TextView) bindings[22],
                (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[20],
                (TextView) bindings[6], (TextView) bindings[19],
                (TextView) bindings[5], (TextView) bindings[18],
                (TextView) bindings[4], (TextView) bindings[16],
                (TextView) bindings[2], (FancyButton) bindings[9],
                (Guideline) bindings[15], (TextView) bindings[13],
                (RecyclerView) bindings[8], (Guideline) bindings[14],
                (TextView) bindings[7], (FancyButton) bindings[11],
                (FancyButton) bindings[10]);
        // Clears the tags the layout set on bound views, which mapBindings used to place them in
        // their slots.
        this.btcValueView.setTag(null);
        this.usdValueView.setTag(null);
        this.onOrderView.setTag(null);
        this.totalView.setTag(null);
        this.depositButton.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.emptyStateLayout = (ConstraintLayout) bindings[1];
        this.emptyStateLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[12];
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.unavailableView.setTag(null);
        this.pairsList.setTag(null);
        this.pairsTitle.setTag(null);
        this.withdrawButton.setTag(null);
        this.transferButton.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
        root.setTag(R.id.dataBinding, this);
        // The first pass must write every view, since none of the setters has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x40 is part of every mask in executeBindings, so it
            // already covers any single bits set before.
            mDirtyFlags = 0x40L;
        }
        // requestRebind queues a pass rather than binding at once, so several changes in a row are
        // applied together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A bit that is still set means a setter or invalidateAll has run since the last
            // executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCurrencyStatus(final Integer CurrencyStatus) {
        // The value is stored before its bit is set under the lock, so a pass that takes the bit
        // also sees the value.
        mCurrencyStatus = CurrencyStatus;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear variable id 22, the same id setVariable dispatches on;
        // the other setters follow this pattern with their own id and bit.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setTitleText(final String TitleText) {
        mTitleText = TitleText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setButtonEnabled(final Boolean ButtonEnabled) {
        mButtonEnabled = ButtonEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setBalances(final Response.Balances Balances) {
        mBalances = Balances;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setHasPairs(final Boolean HasPairs) {
        mHasPairs = HasPairs;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setUnavailableMessage(final String UnavailableMessage) {
        mUnavailableMessage = UnavailableMessage;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Generic entry point for callers that only know variable ids. Unknown ids return false and
     * leave the binding untouched, and a value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setCurrencyStatus((Integer) variable);
        }
        else if (9 == variableId) {
            setTitleText((String) variable);
        }
        else if (14 == variableId) {
            setButtonEnabled((Boolean) variable);
        }
        else if (11 == variableId) {
            setBalances((Response.Balances) variable);
        }
        else if (39 == variableId) {
            setHasPairs((Boolean) variable);
        }
        else if (4 == variableId) {
            setUnavailableMessage((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // The base constructor got a local field count of 0, so no observable reports here and
        // every change arrives through a setter.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        final Integer mainCurrencyStatus;
        final String mainTitleText;
        String btcValueViewAndroidStringEqualsApproxAndAppBalance0BalanceTotal = null;
        boolean buttonEnabledVar = false;
        String balancesOnOrder = null;
        String balancesTotal = null;
        final Boolean buttonEnabled;
        int buttonEnabledViewGONEViewVISIBLE = 0;
        int buttonEnabledViewGONEViewVISIBLE1 = 0;
        int pairsVisibility = 0;
        int buttonEnabledViewVISIBLEViewGONE = 0;
        boolean currencyStatusEquals0 = false;
        // true when the currency status is 0, otherwise follows buttonEnabled
        boolean showEmptyState = true;
        String totalViewAndroidStringEquals_approximately_symbolBalancesUsdValue = null;
        final String unavailableMessage;
        int buttonEnabledViewVISIBLEViewGONE1 = 0;
        boolean hasPairsValue = false;
        String unavailableViewAndroidStringExchange_funds_transfer_not_availableBalancesCurrencyUnavailableMessage = null;
        final Boolean hasPairs;
        final Response.Balances mainBalances;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a setter that runs during this
            // pass marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mainCurrencyStatus = mCurrencyStatus;
        hasPairs = mHasPairs;
        mainTitleText = mTitleText;
        unavailableMessage = mUnavailableMessage;
        buttonEnabled = mButtonEnabled;
        mainBalances = mBalances;

        // A null status unboxes to 0, the exchange page. emptyStateLayout (bindings[1]) holds the
        // balances, contentLayout (bindings[12]) the not-available message.
        if ((dirtyFlags & 0x45) != 0) {
            final int currencyStatus = safeUnbox(mainCurrencyStatus);
            currencyStatusEquals0 = currencyStatus == 0;
            if ((dirtyFlags & 0x41) != 0) {
                if (currencyStatusEquals0) {
                    dirtyFlags |= 0x10000;
                } else {
                    dirtyFlags |= 0x8000;
                }
            }
            // Sets 0x20000 when the status is non-zero; the buttonEnabled read further down
            // depends on that bit.
            if ((dirtyFlags & 0x45) != 0) {
                if (currencyStatusEquals0) {
                    dirtyFlags |= 0x40000;
                } else {
                    dirtyFlags |= 0x20000;
                }
            }
            if ((dirtyFlags & 0x41) != 0) {
                // Deposit and withdraw (transferButton) show on the exchange page (status 0),
                // transfer (withdrawButton) on the margin and funding pages.
                buttonEnabledViewGONEViewVISIBLE1 =
                        currencyStatusEquals0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x41) != 0) {
                // withdrawButton, the transfer button, gets the opposite visibility to deposit and
                // transferButton. Status 2 gives VISIBLE here and GONE for the other two.
                final boolean currencyStatusNot0 = currencyStatus != 0;
                if (currencyStatusNot0) {
                    dirtyFlags |= 0x1000;
                } else {
                    dirtyFlags |= 0x800;
                }
                buttonEnabledViewGONEViewVISIBLE = currencyStatusNot0 ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x44) != 0) {
            // buttonEnabled is read here only when it or a full rebind is dirty; the case where
            // only the status changed is covered further down.
            buttonEnabledVar = safeUnbox(buttonEnabled);
        }
        // 0x68 covers balances, the message and a full rebind, because the not-available string
        // takes arguments from both.
        if ((dirtyFlags & 0x68) != 0) {
            if ((dirtyFlags & 0x48) != 0) {
                if (mainBalances != null) {
                    // read balances.btcValue
                    btcValueViewAndroidStringEqualsApproxAndAppBalance0BalanceTotal = mainBalances
                            .btcValue;
                    // read balances.usdValue
                    totalViewAndroidStringEquals_approximately_symbolBalancesUsdValue =
                            mainBalances.usdValue;
                    // read balances.onOrder
                    balancesOnOrder = mainBalances.onOrder;
                    // read balances.total
                    balancesTotal = mainBalances.total;
                }

                // The approximate symbol and a space go in front of the BTC value; the USD text
                // below is built the same way.
                btcValueViewAndroidStringEqualsApproxAndAppBalance0BalanceTotal =
                        btcValueView.getResources()
                                .getString(R.string.equals_approximately_symbol) + " " +
                                btcValueViewAndroidStringEqualsApproxAndAppBalance0BalanceTotal;

                totalViewAndroidStringEquals_approximately_symbolBalancesUsdValue =
                        usdValueView.getResources()
                                .getString(R.string.equals_approximately_symbol)
                                + " "
                                + totalViewAndroidStringEquals_approximately_symbolBalancesUsdValue;
            }
            if ((dirtyFlags & 0x68) != 0) {
                final String balancesCurrency = mainBalances != null ? mainBalances.currency : null;
                // The resource string is formatted with the balances currency first and the
                // message second; when balances is null, null is passed as the currency.
                unavailableViewAndroidStringExchange_funds_transfer_not_availableBalancesCurrencyUnavailableMessage =
                        unavailableView.getResources().getString(
                                R.string.exchange_funds_transfer_not_available, balancesCurrency,
                                unavailableMessage);
            }
        }

        if ((dirtyFlags & 0x50) != 0) {
            // A null hasPairs unboxes to false, which gives GONE.
            hasPairsValue = safeUnbox(hasPairs);
            if ((dirtyFlags & 0x50) != 0) {
                if (hasPairsValue) {
                    dirtyFlags |= 0x4000;
                } else {
                    dirtyFlags |= 0x2000;
                }
            }
            pairsVisibility = hasPairsValue ? View.VISIBLE : View.GONE;
        }
        // Worked case: setCurrencyStatus(2) alone leaves the dirty flags at 0x1, so the read under
        // mask 0x44 was skipped. Status 2 set 0x20000, so buttonEnabled is read here and
        // showEmptyState can follow it.
        if ((dirtyFlags & 0x20000) != 0) {
            buttonEnabledVar = safeUnbox(buttonEnabled);
        }
        if ((dirtyFlags & 0x45) != 0) {
            // On status 0, showEmptyState stays true whatever buttonEnabled is. For example,
            // status 1 with buttonEnabled false gives false, which hides the balances and shows
            // the not-available message.
            if (!currencyStatusEquals0) {
                showEmptyState = buttonEnabledVar;
            }
            if ((dirtyFlags & 0x45) != 0) {
                if (showEmptyState) {
                    dirtyFlags |= 0x100;
                    dirtyFlags |= 0x400;
                } else {
                    dirtyFlags |= 0x80;
                    dirtyFlags |= 0x200;
                }
            }
            // The balances show on the exchange page and, where funding is enabled, on the
            // others; the not-available message takes the opposite visibility.
            buttonEnabledViewVISIBLEViewGONE = showEmptyState ? View.VISIBLE : View.GONE;
            buttonEnabledViewVISIBLEViewGONE1 = showEmptyState ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x42) != 0) {
            // The title text is written only when it or a full rebind is dirty.
            TextViewBindingAdapter.setText(this.titleView, mainTitleText);
        }
        // Each pass with 0x8 or 0x40 rewrites all four balance texts together, so a new balances
        // object never leaves a stale value in one of them.
        if ((dirtyFlags & 0x48) != 0) {
            TextViewBindingAdapter
                    .setText(this.btcValueView, btcValueViewAndroidStringEqualsApproxAndAppBalance0BalanceTotal);
            TextViewBindingAdapter
                    .setText(this.usdValueView, totalViewAndroidStringEquals_approximately_symbolBalancesUsdValue);
            TextViewBindingAdapter.setText(this.onOrderView, balancesOnOrder);
            TextViewBindingAdapter.setText(this.totalView, balancesTotal);
        }
        if ((dirtyFlags & 0x41) != 0) {
            // Deposit and transferButton share one value, so they show and hide together.
            this.depositButton.setVisibility(buttonEnabledViewGONEViewVISIBLE1);
            this.withdrawButton.setVisibility(buttonEnabledViewGONEViewVISIBLE);
            this.transferButton.setVisibility(buttonEnabledViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x45) != 0) {
            // The two layouts take opposite visibilities, both computed from showEmptyState.
            this.emptyStateLayout.setVisibility(buttonEnabledViewVISIBLEViewGONE);
            this.contentLayout.setVisibility(buttonEnabledViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x68) != 0) {
            TextViewBindingAdapter.setText(this.unavailableView,
                    unavailableViewAndroidStringExchange_funds_transfer_not_availableBalancesCurrencyUnavailableMessage);
        }
        // The pair list and its title share pairsVisibility.
        if ((dirtyFlags & 0x50) != 0) {
            this.pairsList.setVisibility(pairsVisibility);
            this.pairsTitle.setVisibility(pairsVisibility);
        }
        // A null buttonEnabled unboxes to false and disables transfer (withdrawButton).
        if ((dirtyFlags & 0x44) != 0) {
            this.withdrawButton.setEnabled(buttonEnabledVar);
        }
    }
}
