/*
 * Declares the binding for a form layout driven by a withdraw view model, exposing its texts,
 * icon, state view, input layouts, check boxes and buttons as public final fields. A subclass must
 * implement setViewModel, and callers reach the views through these fields and the current model
 * through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.widget.CustomFancyButton;
import com.beldarex.widget.CustomTextInputLayout;
import com.kennyc.view.MultiStateView;

import mehdi.sakout.fancybuttons.FancyButton;

import app.enummap.withdraw.WithdrawViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {

    /**
     * Null until assigned; getViewModel returns it as is.
     */
    public WithdrawViewModel mViewModel;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView subheaderText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MultiStateView stateView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final CustomTextInputLayout firstInput;

    @NonNull
    public final TextView firstInputLabel;

    @NonNull
    public final CheckBox agreeCheck;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FancyButton primaryButton;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final CustomTextInputLayout secondInput;

    @NonNull
    public final TextView secondInputLabel;

    @NonNull
    public final CustomFancyButton submitButton;

    @NonNull
    public final CheckBox optionCheck;

    @NonNull
    public final CheckBox secondOptionCheck;

    @NonNull
    public final Group optionalGroup;

    @NonNull
    public final Button secondaryButton;

    /**
     * Receives the layout's views in a fixed positional order and stores the ones exposed as
     * fields, so a caller must pass them in exactly this order. localFieldCount goes to
     * ViewDataBinding and sets how many observed local fields the subclass can register.
     */
    public LoginFormBinding(final DataBindingComponent bindingComponent, final View root,
                     final int localFieldCount, final TextView headerText,
                     final TextView subheaderText, final TextView captionText,
                     final ImageView iconImage, final TextView titleText,
                     final ProgressBar progressBar, final MultiStateView stateView,
                     final ConstraintLayout contentLayout, final ImageButton closeButton,
                     final CustomTextInputLayout firstInput, final TextView firstInputHint,
                     final TextView firstInputLabel, final CardView cardView,
                     final CheckBox agreeCheck, final Button actionButton,
                     final FancyButton primaryButton, final TextView infoText,
                     final TextView detailText, final TextView noteText,
                     final TextView summaryText, final TextView footerText,
                     final CustomTextInputLayout secondInput, final TextView secondInputLabel,
                     final CustomFancyButton submitButton, final View divider,
                     final CheckBox optionCheck, final CheckBox secondOptionCheck,
                     final Group optionalGroup, final CustomTextInputLayout thirdInput,
                     final TextView thirdInputLabel, final ImageButton actionImageButton,
                     final Button secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.captionText = captionText;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.stateView = stateView;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.firstInput = firstInput;
        this.firstInputLabel = firstInputLabel;
        this.agreeCheck = agreeCheck;
        this.actionButton = actionButton;
        this.primaryButton = primaryButton;
        this.infoText = infoText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.summaryText = summaryText;
        this.secondInput = secondInput;
        this.secondInputLabel = secondInputLabel;
        this.submitButton = submitButton;
        this.optionCheck = optionCheck;
        this.secondOptionCheck = secondOptionCheck;
        this.optionalGroup = optionalGroup;
        this.secondaryButton = secondaryButton;
    }

    /**
     * The parameter is nullable by its annotation, so an implementation must accept a cleared
     * model.
     */
    public abstract void setViewModel(@Nullable WithdrawViewModel viewModel);

    public WithdrawViewModel getViewModel() {
        return mViewModel;
    }

}
