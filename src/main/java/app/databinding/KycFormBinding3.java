/*
 * Abstract data-binding base for a KYC form layout. It receives the whole set of form views from
 * its subclass, keeps references to eight of them, and holds the KycForm being shown. The concrete
 * binding implements setKycForm, and getKycForm returns whatever mKycForm currently holds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltaief.flowlayout.FlowLayout;
import com.beldarex.model.KycForm;
import com.beldarex.widget.CustomTextInputLayout;
import com.hbb20.CountryCodePicker;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * The lint suppression covers members that are public but could have narrower access.
 */
@SuppressWarnings("WeakerAccess")
public abstract class KycFormBinding3 extends ViewDataBinding {
    @NonNull
    public final EditText birthdayInput;
    @NonNull
    public final CountryCodePicker countryPicker;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView countryIcon;
    @NonNull
    public final CountryCodePicker phoneCountryPicker;
    @NonNull
    public final ImageView phoneCountryIcon;
    /**
     * This field is public and nullable. It is null until something assigns it, so callers that
     * read it directly must handle that case.
     */
    @Nullable
    public KycForm mKycForm;

    /**
     * The parameter order must match what the subclass passes from its mapped views. Most
     * parameters are plain TextView, Group, ImageView or Button, so swapped arguments would still
     * compile and silently bind the wrong views.
     */
    public KycFormBinding3(final DataBindingComponent bindingComponent,
                           final View root,
                           final int localFieldCount,
                           @NonNull final EditText birthdayInput,
                           @NonNull final TextView countryHint,
                           @NonNull final TextView countryValue,
                           @NonNull final TextView firstProofHint,
                           @NonNull final CustomTextInputLayout firstProofInputLayout,
                           @NonNull final FlowLayout flowLayout,
                           @NonNull final Group identityGroup,
                           @NonNull final Group spacerGroup,
                           @NonNull final Group proofGroup,
                           @NonNull final TextView secondProofHint,
                           @NonNull final ImageView firstIcon,
                           @NonNull final Button thirdButton,
                           @NonNull final TextView uploadHint,
                           @NonNull final ImageView secondIcon,
                           @NonNull final Button firstButton,
                           @NonNull final CustomTextInputLayout secondProofInputLayout,
                           @NonNull final MaterialSpinner countrySpinner,
                           @NonNull final Group addressGroup,
                           @NonNull final Group phoneGroup,
                           @NonNull final CustomTextInputLayout phoneInputLayout,
                           @NonNull final CountryCodePicker countryPicker,
                           @NonNull final View divider,
                           @NonNull final TextView firstFormHint,
                           @NonNull final TextView firstFormValue,
                           @NonNull final TextView passwordHint,
                           @NonNull final TextView passwordValue,
                           @NonNull final ImageView countryIcon,
                           @NonNull final Button fifthButton,
                           @NonNull final TextView phoneHint,
                           @NonNull final TextView phoneValue,
                           @NonNull final TextView phoneCountryHint,
                           @NonNull final TextView phoneCountryValue,
                           @NonNull final TextView secondFormHint,
                           @NonNull final TextView secondFormValue,
                           @NonNull final TextView termsHint,
                           @NonNull final TextView termsValue,
                           @NonNull final CountryCodePicker phoneCountryPicker,
                           @NonNull final View spacer,
                           @NonNull final TextView phoneNumberHint,
                           @NonNull final Button secondButton,
                           @NonNull final ImageView phoneCountryIcon,
                           @NonNull final Button fourthButton,
                           @NonNull final MaterialSpinner phoneCountrySpinner,
                           @NonNull final MaterialSpinner qualificationSpinner) {
        // localFieldCount sizes the base class's tracking of observable fields for this binding.
        super(bindingComponent, root, localFieldCount);
        // Of the 44 views received, only birthdayInput, the two country pickers, the flow layout
        // and the four icons are kept. Every other view passed in is not stored and cannot be
        // reached through this type afterwards.
        this.birthdayInput = birthdayInput;
        this.countryPicker = countryPicker;
        this.flowLayout = flowLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.countryIcon = countryIcon;
        this.phoneCountryPicker = phoneCountryPicker;
        this.phoneCountryIcon = phoneCountryIcon;
    }

    /**
     * The method is abstract so the concrete binding decides how a new form updates the views. The
     * base class never writes mKycForm itself.
     */
    public abstract void setKycForm(@Nullable KycForm kycForm);

    /**
     * Returns the field directly, so the result reflects whatever was last stored, or null.
     */
    public KycForm getKycForm() {
        return mKycForm;
    }
}
