/*
 * Declares the binding for a summary row driven by an order form model, exposing its text and
 * image views as fields and leaving setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.summary.OrderFormModel;

public abstract class SummaryBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Null until assigned; getViewModel returns it as is.
     */
    public OrderFormModel mViewModel;

    /**
     * Parameters map to fields by position, not by name: pairText becomes titleText, sideText
     * becomes subtitleText and dateText becomes valueText, so a caller must pass the views in this
     * order.
     */
    public SummaryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView pairText, TextView sideText, TextView dateText, ImageView iconImage, ImageView badgeImage, TextView labelText, TextView detailText, TextView amountText, TextView statusText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = pairText;
        this.subtitleText = sideText;
        this.valueText = dateText;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.labelText = labelText;
        this.detailText = detailText;
        this.amountText = amountText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(@Nullable OrderFormModel viewModel);

    public OrderFormModel getViewModel() {
        return mViewModel;
    }

}
