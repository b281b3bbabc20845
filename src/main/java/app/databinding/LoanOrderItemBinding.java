/*
 * Declares the binding type for a loan order list row. It holds the order and a date as binding
 * variables, along with seven text views that the generated subclass fills. It also inflates
 * list_item_loan_order through DataBindingUtil.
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

import com.beldarex.exchange.R;
import com.beldarex.model.Response;

import java.util.Date;

public abstract class LoanOrderItemBinding extends ViewDataBinding {


    /**
     * Set by setDate; the subclass formats it for the timestamp text.
     */
    public Date data;

    public Response.FundingOrder fundingOrder;

    public final TextView sizeText;

    public final TextView sideText;

    public final TextView expiryText;

    public final TextView statusText;

    public final TextView rateText;

    public final TextView timestampText;

    public final TextView currencyText;

    /**
     * Of the barriers, guidelines, labels and text views passed in, only seven text views are
     * kept; the amountText argument becomes sizeText.
     */
    public LoanOrderItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                Barrier amountBarrier, TextView amountLabel, TextView amountText, Guideline guideline,
                                Guideline guideline2, TextView sideText, Barrier priceBarrier, TextView priceLabel,
                                TextView expiryText, TextView statusLabel, TextView statusText,
                                Barrier stopPriceBarrier, TextView stopPriceLabel, TextView rateText,
                                TextView timestampText, TextView currencyText){
        super(bindingComponent, root, localFieldCount);

        this.sizeText = amountText;
        this.sideText = sideText;
        this.expiryText = expiryText;
        this.statusText = statusText;
        this.rateText = rateText;
        this.timestampText = timestampText;
        this.currencyText = currencyText;
    }


    /**
     * Implemented by the generated subclass, which records the value, marks it dirty and requests
     * a rebind.
     */
    public abstract void setDate(Date date);

    public abstract void setFundingOrder(Response.FundingOrder fundingOrder);

    /**
     * Uses the default binding component, so any adapters it supplies apply to this row.
     */
    public static LoanOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_loan_order, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
