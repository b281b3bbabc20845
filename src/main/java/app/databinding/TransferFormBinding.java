/*
 * Declares the binding for a form with an amount input, a wallet choice, labels and a submit
 * button, driven by a transfer view model; a subclass implements setViewModel and the rebind
 * logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.widget.CobxEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.kennyc.view.MultiStateView;

import mehdi.sakout.fancybuttons.FancyButton;

import wallet.transfer.ui.TransferViewModel;

public abstract class TransferFormBinding extends ViewDataBinding {

    /**
     * Null until assigned; AmountTextListener reads this field on every edit and skips its write
     * while it is null.
     */
    public TransferViewModel mViewModel;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * A custom edit text; the subclass writes the bound amount and installs the two-way text
     * watcher on its inner edit text.
     */
    @NonNull
    public final CobxEditText amountInput;

    @NonNull
    public final MultiStateView stateView;

    @NonNull
    public final RadioButton exchangeRadio;

    @NonNull
    public final RadioButton fundingRadio;

    @NonNull
    public final RadioButton marginRadio;

    @NonNull
    public final RadioGroup walletRadioGroup;

    @NonNull
    public final TextView fromCurrencyLabel;

    @NonNull
    public final TextView descriptionLabel;

    @NonNull
    public final TextView fromLabel;

    @NonNull
    public final TextView toLabel;

    @NonNull
    public final FancyButton submitButton;

    /**
     * exchangeRadio, fundingRadio, marginRadio and walletRadioGroup take the to-group arguments
     * (toExchangeRadioButton, toFundingRadioButton, toMarginRadioButton and toRadioGroup), so
     * these fields refer to the destination choice.
     */
    public TransferFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CobxEditText amountInput, AppBarLayout appbar, TextView fromLabel, TextView toLabel, LinearLayout rootLayout, TextView description, TextView from, View divider0, RadioButton exchangeRadioButton, RadioButton fundingRadioButton, RadioButton marginRadioButton, RadioGroup fromRadioGroup, MultiStateView stateView, TextView to, View divider1, RadioButton toExchangeRadioButton, RadioButton toFundingRadioButton, RadioButton toMarginRadioButton, RadioGroup toRadioGroup, Toolbar toolbar, TextView fromCurrencyLabel, TextView descriptionLabel, FancyButton submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.amountInput = amountInput;
        this.fromLabel = fromLabel;
        this.toLabel = toLabel;
        this.rootLayout = rootLayout;
        this.stateView = stateView;
        this.exchangeRadio = toExchangeRadioButton;
        this.fundingRadio = toFundingRadioButton;
        this.marginRadio = toMarginRadioButton;
        this.walletRadioGroup = toRadioGroup;
        this.fromCurrencyLabel = fromCurrencyLabel;
        this.descriptionLabel = descriptionLabel;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable TransferViewModel viewModel);

    public TransferViewModel getViewModel() {
        return mViewModel;
    }

}
