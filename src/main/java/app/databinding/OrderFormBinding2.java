/*
 * Abstract base for an order form binding. It keeps a summary header binding, four amount inputs,
 * and the OrderFormModel and Order currently bound, which the concrete binding sets through the
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.model.Order;
import com.beldarex.widget.CobxEditText;

import app.model.summary.OrderFormModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class OrderFormBinding2 extends ViewDataBinding {
    @NonNull
    public final SummaryBinding header;
    @NonNull
    public final CobxEditText amountField;
    @NonNull
    public final CobxEditText payField;
    @NonNull
    public final CobxEditText secondPriceField;
    @NonNull
    public final CobxEditText priceField;
    /**
     * Both bound values stay null until a subclass setter stores them, and the getters return them
     * as they are.
     */
    @Nullable
    public OrderFormModel mViewModel;
    @Nullable
    public Order mOrder;

    /**
     * The button and linear layout arguments are accepted but not stored.
     */
    public OrderFormBinding2(final DataBindingComponent bindingComponent,
                             final View root,
                             final int localFieldCount,
                             SummaryBinding header,
                             FancyButton fancyButton,
                             final CobxEditText amountField,
                             final CobxEditText payField,
                             final CobxEditText secondPriceField,
                             final CobxEditText priceField,
                             LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        // The header is registered as a contained binding so its bindings run together with this
        // one's. Registration is skipped when the header is null.
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        this.amountField = amountField;
        this.payField = payField;
        this.secondPriceField = secondPriceField;
        this.priceField = priceField;
    }

    public abstract void setViewModel(final OrderFormModel viewModel);

    public OrderFormModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOrder(@Nullable Order order);

    public Order getOrder() {
        return mOrder;
    }
}
