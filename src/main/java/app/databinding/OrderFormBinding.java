/*
 * Abstract base for the order-form binding. It keeps the form's inputs, submit button and buy/sell
 * side selector. It also holds three variables, order, context and model, which subclasses set
 * through the abstract setters. The constructor receives every view of the layout but stores only
 * those that have a field here. It also sets the nested SummaryBinding's s_3 field to this
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.summary.OrderFormModel;
import app.model.summary.TradeSourceViewModel;

import com.beldarex.model.Order;
import com.beldarex.widget.CobxEditText;
import com.beldarex.widget.CustomIndicatorView;
import com.google.android.material.tabs.TabLayout;

import mehdi.sakout.fancybuttons.FancyButton;

import tr.xip.errorview.ErrorView;

public abstract class OrderFormBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final ErrorView errorView;
    public final CobxEditText amountInput;
    public final SummaryBinding inputLayout;
    public final Button submitButton;
    public final CobxEditText feeInput;
    public final CobxEditText totalInput;
    public final CobxEditText priceInput;
    public final CobxEditText stopInput;
    public final RadioButton buyButton;
    public final RadioButton sellButton;
    public final RadioGroup sideGroup;
    /**
     * These are plain public fields with no change notification of their own; the abstract setters
     * below are where a subclass assigns them.
     */
    public Order order;
    public TradeSourceViewModel context;
    public OrderFormModel model;

    public OrderFormBinding(b.k.f_2 _bindingComponent, View _root, int _localFieldCount,
                            Barrier barrier, RecyclerView buyList, ConstraintLayout contentLayout, LinearLayout errorLayout,
                            ProgressBar progress, RecyclerView sellList, View headerDivider,
                            CobxEditText amountInput, SummaryBinding inputLayout, FancyButton makeOrderButton, Button submitButton, CustomIndicatorView tabIndicator, ScrollView tradingLayout, CobxEditText feeInput, CobxEditText totalInput, CobxEditText priceInput, CobxEditText stopInput, FancyButton btnClearOrder, RadioButton buyButton, RadioButton sellButton, RadioGroup radioSide, TabLayout tabLayout, ConstraintLayout columnTickerLayout, ErrorView errorView) {
        // Of the many views passed in, barrier, both lists, progress, the two fancy buttons, the
        // tab views, tradingLayout, columnTickerLayout, errorLayout and headerDivider are accepted
        // but not kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.amountInput = amountInput;
        this.inputLayout = inputLayout;
        // inputLayout is read back through the ViewDataBinding type to reach s_3. The null check
        // skips the link when no SummaryBinding is passed.
        ViewDataBinding inputBinding = this.inputLayout;
        if (inputBinding != null) {
            inputBinding.s_3 = this;
        }
        this.submitButton = submitButton;
        this.feeInput = feeInput;
        this.totalInput = totalInput;
        this.priceInput = priceInput;
        this.stopInput = stopInput;
        this.buyButton = buyButton;
        this.sellButton = sellButton;
        this.sideGroup = radioSide;
    }

    public abstract void setOrder(Order order);

    public abstract void setContext(TradeSourceViewModel context);

    public abstract void setModel(OrderFormModel model);
}
