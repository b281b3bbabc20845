/*
 * Declares the abstract data binding for the funding order edit screen. It holds the two input
 * fields, the two buttons and the fee text, plus the view model and funding order that a concrete
 * subclass binds to them. inflate creates it from activity_edit_funding_order, and the two setters
 * are left for that subclass to implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.funding.loan.FundingViewModel;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.widget.CobxEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class EditFundingOrderBinding extends ViewDataBinding {
    public FundingViewModel mViewModel;
    public Response.FundingOrder mFundingOrder;
    public final CobxEditText sizeInput;
    public final FancyButton firstButton;
    public final FancyButton secondButton;
    public final CobxEditText rateInput;
    public final TextView feeText;

    public EditFundingOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CobxEditText sizeInput
        , FancyButton firstButton
        , FancyButton secondButton
        , CobxEditText rateInput
        , TextView feeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sizeInput = sizeInput;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.rateInput = rateInput;
        this.feeText = feeText;
    }

    public static EditFundingOrderBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to its own hierarchy. The default binding component is used.
        return (EditFundingOrderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_funding_order, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setFundingOrder(Response.FundingOrder FundingOrder);

    public abstract void setViewModel(FundingViewModel viewModel);
}
