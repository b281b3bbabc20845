/*
 * Abstract base for a generated order-form binding. The constructor receives the layout's views
 * plus an included SummaryBinding and keeps some of them as public final fields. mPosition and
 * mPriceModel are public fields that sit beside the two abstract setters a subclass must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.model.Response;
import com.kennyc.view.MultiStateView;

import mehdi.sakout.fancybuttons.FancyButton;

import app.enummap.error.PositionViewModel;

public abstract class OrderFormBinding3
extends ViewDataBinding {
    public Response.Position mPosition;
    public final SummaryBinding includedBinding;
    public final FancyButton buyButton;
    public final TextView titleView;
    public final TextView feeView;
    public final TextView totalView;
    public final TextView priceView;
    public final FancyButton sellButton;
    public final TextView amountView;
    public final TextView balanceView;
    public final MultiStateView loadingView;
    public PositionViewModel mPriceModel;

    /**
     * Parameters come in the layout's view order. The barrier, the plain Button, view2 and
     * textView2, 3, 5, 8 and 10 are accepted but not kept. n is the count of observed fields
     * handed to ViewDataBinding.
     */
    public OrderFormBinding3(DataBindingComponent dataBindingComponent, View view, int n, MultiStateView multiStateView, TextView textView, TextView textView2, Barrier barrier, TextView textView3, Button button, FancyButton fancyButton, FancyButton fancyButton2, TextView textView4, TextView textView5, View view2, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, SummaryBinding summaryBinding) {
        super(dataBindingComponent, view, n);
        this.loadingView = multiStateView;
        this.titleView = textView;
        this.buyButton = fancyButton;
        this.sellButton = fancyButton2;
        this.priceView = textView4;
        this.amountView = textView6;
        this.totalView = textView7;
        this.feeView = textView9;
        this.balanceView = textView11;
        this.includedBinding = summaryBinding;
        // Links the included binding back to this one; setContainedBinding allows a layout in which
        // the include yields no binding.
        setContainedBinding(this.includedBinding);
    }

    public abstract void setPosition(Response.Position position);

    public abstract void setPriceModel(PositionViewModel priceModel);
}
