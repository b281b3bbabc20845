/*
 * Declares the views and the view-model slot of a funding form layout, which a concrete binding
 * subclass fills in. The constructor passes the binding component, root and local field count to
 * ViewDataBinding first, then keeps eleven of the views it receives as public final fields. The
 * view model goes in through the abstract setViewModel and comes back out through getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FundingFormBinding extends ViewDataBinding {
    public final com.beldarex.widget.CobxEditText amountInput;
    public final android.widget.Button cancelButton;
    public final com.beldarex.widget.TextIconLayout firstTextIcon;
    public final mehdi.sakout.fancybuttons.FancyButton confirmButton;
    public final com.beldarex.widget.CobxEditText priceInput;
    public final com.beldarex.widget.CobxEditText quantityInput;
    public final com.beldarex.widget.TextIconLayout secondTextIcon;
    public final com.beldarex.widget.TextIconLayout thirdTextIcon;
    public final com.kennyc.view.MultiStateView stateView;
    public final mehdi.sakout.fancybuttons.FancyButton submitButton;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * Not final and never assigned in this class, so getViewModel returns null until something
     * stores a view model here.
     */
    public app.funding.form.FundingFormViewModel mViewModel;

    public FundingFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        com.beldarex.widget.CobxEditText amountInput, android.widget.Button cancelButton, mehdi.sakout.fancybuttons.FancyButton confirmButton, android.widget.Button divider, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, View expandedContainer
        , com.beldarex.widget.TextIconLayout firstTextIcon, com.beldarex.widget.TextIconLayout secondTextIcon, com.kennyc.view.MultiStateView stateView, mehdi.sakout.fancybuttons.FancyButton submitButton, com.beldarex.widget.CobxEditText priceInput, com.beldarex.widget.CobxEditText quantityInput, com.beldarex.widget.TextIconLayout thirdTextIcon) {
        // ViewDataBinding has to be constructed before the fields are set; the local field count
        // tells it how many observable fields the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInput = amountInput;
        this.cancelButton = cancelButton;
        this.firstTextIcon = firstTextIcon;
        this.confirmButton = confirmButton;
        this.priceInput = priceInput;
        this.quantityInput = quantityInput;
        this.secondTextIcon = secondTextIcon;
        this.thirdTextIcon = thirdTextIcon;
        this.stateView = stateView;
        this.submitButton = submitButton;
        this.coordinator = coordinator;
    }
    /**
     * The concrete binding decides how the view model is stored and whether a rebind follows;
     * callers should use this rather than writing mViewModel directly.
     */
    public abstract void setViewModel(app.funding.form.FundingFormViewModel viewModel);

    public app.funding.form.FundingFormViewModel getViewModel() {
        return mViewModel;
    }
}
