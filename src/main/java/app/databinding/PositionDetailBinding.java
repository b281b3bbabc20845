/*
 * Abstract base for a position detail screen binding. It keeps the state view, the symbol, size,
 * price, fee, pnl and status text views, the buy and sell buttons, an optional toolbar binding,
 * and the position and view model being shown. The concrete binding implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.model.Response;
import com.kennyc.view.MultiStateView;

import app.errors.codes.TradeFormViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class PositionDetailBinding extends ViewDataBinding {
    @NonNull
    public final MultiStateView stateView;
    @NonNull
    public final TextView symbolText;
    @NonNull
    public final FancyButton buyButton;
    @NonNull
    public final FancyButton sellButton;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView pnlText;
    @NonNull
    public final TextView statusText;
    /**
     * Unlike the other views, the toolbar is nullable. It is registered with setContainedBinding
     * only when present, so its bindings then run together with this one's.
     */
    @Nullable
    public final SummaryBinding toolbar;
    /**
     * Both bound values are null until the subclass setters assign them, and the getters below
     * return them unchanged.
     */
    @Nullable
    public Response.Position mPosition;
    @Nullable
    public TradeFormViewModel mPositionViewModel;

    /**
     * The labels, the barrier, the divider and the plain button are passed in but not kept, so
     * nothing in this type can reach them later.
     */
    public PositionDetailBinding(final DataBindingComponent bindingComponent,
                                 final View root,
                                 final int localFieldCount,
                                 MultiStateView stateView,
                                 TextView symbolText,
                                 TextView sizeLbl,
                                 Barrier bottomBarrier,
                                 TextView label2, Button button, FancyButton buyButton, FancyButton sellButton,
                                 TextView sizeText,
                                 TextView label1,
                                 View divider,
                                 TextView priceText, TextView feeText, TextView label3,
                                 TextView pnlText, TextView pnlLbl, TextView statusText,
                                 @Nullable SummaryBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.stateView = stateView;
        this.symbolText = symbolText;
        this.buyButton = buyButton;
        this.sellButton = sellButton;
        this.sizeText = sizeText;
        this.priceText = priceText;
        this.feeText = feeText;
        this.pnlText = pnlText;
        this.statusText = statusText;
        this.toolbar = toolbar;
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
    }

    /**
     * Left to the concrete binding, which decides how a new view model or position affects the
     * views.
     */
    public abstract void setPositionViewModel(@Nullable TradeFormViewModel positionViewModel);

    public TradeFormViewModel getPositionViewModel() {
        return mPositionViewModel;
    }

    public abstract void setPosition(@Nullable Response.Position position);

    public Response.Position getPosition() {
        return mPosition;
    }
}
