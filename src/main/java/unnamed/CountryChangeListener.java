/*
 * Reacts to a country being picked in a CountryCodePicker on the proof-of-identity KYC screen and
 * writes the choice into the fragment's KycForm basic information. Kind 0 serves the nationality
 * picker: it shows the state-citizenship spinner only for US, records the nationality country and
 * state, and rebuilds the ID-type spinner from the identity types listed for that country. Kind 1
 * serves the residence picker in the same way, using the residence state spinner and fields. Views
 * are looked up from the fragment's root view on every call, so the fragment must have a view when
 * the listener fires or requireView throws.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.kyc.ProofOfIdentityFragment;
import app.kyc.StringListAdapter;
import app.common.ExtensionsKt;

import com.beldarex.model.IdentityType;
import com.beldarex.model.KycForm;
import com.beldarex.model.StateCitizenship;
import com.hbb20.CountryCodePicker;
import com.jakewharton.rxbinding2.view.RxView;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
    /**
     * Selects the nationality branch (0) or the residence branch (1).
     */
    public final int kind;
    /**
     * The CountryCodePicker this listener serves; its selected name code drives both branches.
     */
    public final Object limitedCountryPicker;
    /**
     * The ProofOfIdentityFragment that supplies the views, the KYC form and the
     * country-to-identity-type map.
     */
    public final Object host;

    @Override // com.hbb20.CountryCodePicker.OnCountryChangeListener
    public final void onCountrySelected() {
        try {
            switch (this.kind) {
                case 0:
                    CountryCodePicker countryCodePicker = (CountryCodePicker) this.limitedCountryPicker;
                    Intrinsics.checkNotNullExpressionValue(countryCodePicker, "this");
                    // Codes are compared exactly, so only the code "US" turns the state spinner
                    // on.
                    boolean areEqual = Intrinsics.areEqual((Object) countryCodePicker.getSelectedCountryNameCode(), (Object) "US");
                    // The spinner is shown for US and hidden for every other country.
                    RxView.visibility((MaterialSpinner) ((ProofOfIdentityFragment) this.host).requireView().findViewById(com.beldarex.exchange.R.id.kyc_state_citizenship)).accept(Boolean.valueOf(areEqual));
                    KycForm.BasicInformation basicInformation = ((ProofOfIdentityFragment) this.host).getKycForm().getBasicInformation();
                    // With no basic information section the form is left alone, but the ID-type
                    // spinner below is still rebuilt.
                    if (basicInformation != null) {
                        StateCitizenship orNull = null;
                        if (areEqual) {
                            StateCitizenship[] citizenships = StateCitizenship.values();
                            MaterialSpinner citizenshipSpinner = (MaterialSpinner) ((ProofOfIdentityFragment) this.host).requireView().findViewById(com.beldarex.exchange.R.id.kyc_state_citizenship);
                            Intrinsics.checkNotNullExpressionValue(citizenshipSpinner, "kyc_state_citizenship");
                            // The spinner position indexes StateCitizenship.values(). getOrNull
                            // yields null for a position outside the array, such as a negative
                            // one, instead of throwing.
                            orNull = ArraysKt.getOrNull(citizenships, citizenshipSpinner.getSelectedItemPosition());
                        }
                        // Stores null for non-US countries, which clears any state chosen earlier.
                        basicInformation.setNationalityStateProvince(orNull);
                        basicInformation.setNationalityCountry(countryCodePicker.getSelectedCountryNameCode());
                    }
                    Map<String, IdentityType[]> identityTypesMap = ((ProofOfIdentityFragment) this.host).getIdentityTypesByCountry();
                    CountryCodePicker countryCodePicker2 = (CountryCodePicker) this.limitedCountryPicker;
                    Intrinsics.checkNotNullExpressionValue(countryCodePicker2, "this");
                    String selectedCountryNameCode = countryCodePicker2.getSelectedCountryNameCode();
                    Intrinsics.checkNotNullExpressionValue(selectedCountryNameCode, "this.selectedCountryNameCode");
                    // A one-element PASSPORT array is passed as the default value for this
                    // country-code lookup.
                    IdentityType[] identityTypeArr = ExtensionsKt.getValueOrDefault(identityTypesMap, selectedCountryNameCode, new IdentityType[]{IdentityType.PASSPORT});
                    MaterialSpinner materialSpinner = (MaterialSpinner) ((ProofOfIdentityFragment) this.host).requireView().findViewById(com.beldarex.exchange.R.id.kyc_id_type);
                    Intrinsics.checkNotNullExpressionValue(materialSpinner, "kyc_id_type");
                    FragmentActivity requireActivity = ((ProofOfIdentityFragment) this.host).requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    // Each identity type's display string resource is resolved to text in array
                    // order, and the resulting list becomes a new adapter that replaces the
                    // spinner's old one.
                    ArrayList arrayList = new ArrayList(identityTypeArr.length);
                    for (IdentityType identityType : identityTypeArr) {
                        Context requireActivity2 = ((ProofOfIdentityFragment) this.host).requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                        arrayList.add(requireActivity2.getString(identityType.getDisplayText()));
                    }
                    materialSpinner.setAdapter(new StringListAdapter(requireActivity, arrayList, true));
                    return;
                // Residence branch: the same US check, but on the kyc_state spinner, and it leaves
                // the ID-type spinner untouched.
                case 1:
                    CountryCodePicker countryCodePicker3 = (CountryCodePicker) this.limitedCountryPicker;
                    Intrinsics.checkNotNullExpressionValue(countryCodePicker3, "this");
                    boolean areEqual2 = Intrinsics.areEqual((Object) countryCodePicker3.getSelectedCountryNameCode(), (Object) "US");
                    RxView.visibility((MaterialSpinner) ((ProofOfIdentityFragment) this.host).requireView().findViewById(com.beldarex.exchange.R.id.kyc_state)).accept(Boolean.valueOf(areEqual2));
                    KycForm.BasicInformation basicInformation2 = ((ProofOfIdentityFragment) this.host).getKycForm().getBasicInformation();
                    if (basicInformation2 != null) {
                        StateCitizenship residenceState = null;
                        if (areEqual2) {
                            StateCitizenship[] citizenships2 = StateCitizenship.values();
                            MaterialSpinner stateSpinner = (MaterialSpinner) ((ProofOfIdentityFragment) this.host).requireView().findViewById(com.beldarex.exchange.R.id.kyc_state);
                            Intrinsics.checkNotNullExpressionValue(stateSpinner, "kyc_state");
                            residenceState = ArraysKt.getOrNull(citizenships2, stateSpinner.getSelectedItemPosition());
                        }
                        basicInformation2.setResidenceStateProvince(residenceState);
                        basicInformation2.setResidenceCountry(countryCodePicker3.getSelectedCountryNameCode());
                    }
                    return;
                default:
                    throw null;
            }
        } catch (Throwable th) {
            // The call lets the original throwable escape unwrapped even when it is checked; the
            // throw in front of it only tells the compiler this path ends.
            throw rethrow(th);
        }
    }

    public CountryChangeListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.limitedCountryPicker = obj;
        this.host = obj2;
    }

    // Passes checked exceptions from the Rx consumer through unchanged.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased at run time, so no check happens and the exception is thrown as
        // is; the RuntimeException return value is never produced.
        throw (E) thrown;
    }
}
