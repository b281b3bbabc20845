/*
 * Abstract binding for the currency page layout, holding the views the implementation updates and
 * the six variables that drive them. The balances give text, the status picks which buttons show,
 * and a flag shows or hides the pair list. Callers inflate it with inflate and then set the
 * variables through the abstract setters. Each setter stores its value, and the implementation
 * schedules a rebind that pushes the value into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class CurrencyPageViewBinding extends ViewDataBinding {

    public final TextView btcValueView;
    public final FancyButton depositButton;
    public final TextView onOrderView;
    public final RecyclerView pairsList;
    public final TextView pairsTitle;
    public final TextView titleView;
    public final TextView totalView;
    public final FancyButton transferButton;
    public final TextView unavailableView;
    public final TextView usdValueView;
    public final FancyButton withdrawButton;
    /**
     * Page status; the implementation shows deposit and withdraw (transferButton) for 0, and the
     * transfer button (withdrawButton) for any other value.
     */
    public Integer mCurrencyStatus;
    /**
     * Written as-is into titleView, the available-value view.
     */
    public String mTitleText;
    /**
     * Enables the transfer button and, off the status-0 page, shows the balances layout when true
     * or the not-available message when false.
     */
    public Boolean mButtonEnabled;
    /**
     * Supplies the total, on-order, USD and BTC texts, and the currency named in the not-available
     * message.
     */
    public Response.Balances mBalances;
    /**
     * Shows or hides both the pair list and its title.
     */
    public Boolean mHasPairs;
    /**
     * Format argument placed after the balances currency in the not-available string.
     */
    public String mUnavailableMessage;

    /**
     * Only eleven of the passed views are kept. Fields are named for the role the page gives them,
     * not for the parameter: titleView holds the available value, and unavailableView holds the
     * error view. withdrawButton (bindings[11]) is the transfer button and transferButton
     * (bindings[10]) the withdraw button, as the binding's visibility rules show them.
     */
    public CurrencyPageViewBinding(final DataBindingComponent bindingComponent,
            final View root, final int localFieldCount, final Barrier barrier,
            final TextView comingSoon, final TextView currencyAvailableTitle,
            final TextView currencyAvailableValue, final TextView currencyEstimatedBtcTitle,
            final TextView currencyEstimatedBtcValue, final TextView currencyEstimatedUsdTitle,
            final TextView currencyEstimatedUsdValue, final TextView currencyInOrderTitle,
            final TextView currencyInOrderValue, final TextView currencyTotalTitle,
            final TextView currencyTotalValue, final FancyButton depositButton,
            final Guideline endGuideline, final TextView errorView, final RecyclerView pairsList,
            final Guideline startGuideline, final TextView pairsTitle,
            final FancyButton withdrawButton, final FancyButton transferButton) {
        super(bindingComponent, root, localFieldCount);
        this.btcValueView = currencyEstimatedBtcValue;
        this.depositButton = depositButton;
        this.onOrderView = currencyInOrderValue;
        this.pairsList = pairsList;
        this.pairsTitle = pairsTitle;
        this.titleView = currencyAvailableValue;
        this.totalView = currencyTotalValue;
        this.transferButton = transferButton;
        this.unavailableView = errorView;
        this.usdValueView = currencyEstimatedUsdValue;
        this.withdrawButton = withdrawButton;
    }

    /**
     * Inflates the currency page layout with the default binding component, so the returned object
     * is the generated implementation already wired to the new views; attachToRoot decides whether
     * the layout is added to root.
     */
    public static CurrencyPageViewBinding inflate(final LayoutInflater inflater,
            final ViewGroup root, final boolean attachToRoot) {
        return DataBindingUtil
                .inflate(inflater, R.layout.currency_page_view, root, attachToRoot,
                        DataBindingUtil.getDefaultComponent());
    }

    public abstract void setCurrencyStatus(Integer currencyStatus);

    public abstract void setTitleText(String titleText);

    public abstract void setButtonEnabled(Boolean buttonEnabled);

    public abstract void setBalances(Response.Balances balances);

    public abstract void setHasPairs(Boolean hasPairs);

    public abstract void setUnavailableMessage(String unavailableMessage);
}
