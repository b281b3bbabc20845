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

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Map;

public final class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
    public final int kind;
    public final Object limitedCountryPicker;
    public final Object host;

    @Override // com.hbb20.CountryCodePicker.OnCountryChangeListener
    public final void a() {
        // OnCountryChangeListener cannot declare checked exceptions, so any Throwable is rethrown
        // unchanged.
        try {
            switch (this.kind) {
                case 0:
                    CountryCodePicker countryCodePicker = (CountryCodePicker) this.limitedCountryPicker;
                    j.g.b.h_2.a(countryCodePicker, "this");
                    // Both kinds act on the same test: whether the picker's country code equals
                    // "US".
                    boolean areEqual = j.g.b.h_2.a((Object) countryCodePicker.getSelectedCountryNameCode(), (Object) "US");
                    // The US flag is fed to the state-citizenship spinner before the form is
                    // updated.
                    d.s.b.b.d_2.d((MaterialSpinner) ((ProofOfIdentityFragment) this.host).findKycView(com.beldarex.exchange.R.id.kyc_state_citizenship)).accept(Boolean.valueOf(areEqual));
                    KycForm.BasicInformation basicInformation = ProofOfIdentityFragment.getKycForm((ProofOfIdentityFragment) this.host).getBasicInformation();
                    // If the form has no basic information, nothing is stored, but the ID-type
                    // spinner is still rebuilt below.
                    if (basicInformation != null) {
                        StateCitizenship orNull = null;
                        // The nationality state is read from the spinner position only for the US.
                        // Any other country stores null and clears an earlier choice.
                        if (areEqual) {
                            StateCitizenship[] citizenships = StateCitizenship.values();
                            MaterialSpinner citizenshipSpinner = (MaterialSpinner) ((ProofOfIdentityFragment) this.host).findKycView(com.beldarex.exchange.R.id.kyc_state_citizenship);
                            j.g.b.h_2.a(citizenshipSpinner, "kyc_state_citizenship");
                            orNull = j.a.j_2.a(citizenships, citizenshipSpinner.getSelectedItemPosition());
                        }
                        basicInformation.setNationalityStateProvince(orNull);
                    }
                    Map identityTypesMap = ProofOfIdentityFragment.getIdentityTypesMap((ProofOfIdentityFragment) this.host);
                    CountryCodePicker countryCodePicker2 = (CountryCodePicker) this.limitedCountryPicker;
                    j.g.b.h_2.a(countryCodePicker2, "this");
                    String selectedCountryNameCode = countryCodePicker2.getSelectedCountryNameCode();
                    j.g.b.h_2.a(selectedCountryNameCode, "this.selectedCountryNameCode");
                    // Countries missing from the map fall back to a single choice, PASSPORT.
                    IdentityType[] identityTypeArr = ExtensionsKt.getOrDefault(identityTypesMap, selectedCountryNameCode, new IdentityType[]{IdentityType.PASSPORT});
                    MaterialSpinner materialSpinner = (MaterialSpinner) ((ProofOfIdentityFragment) this.host).findKycView(com.beldarex.exchange.R.id.kyc_id_type);
                    j.g.b.h_2.a(materialSpinner, "kyc_id_type");
                    FragmentActivity requireActivity = ((ProofOfIdentityFragment) this.host).requireActivity();
                    j.g.b.h_2.a(requireActivity, "requireActivity()");
                    // The adapter strings keep the order of the ID-type array, so spinner position
                    // i matches identityTypeArr[i].
                    ArrayList arrayList = new ArrayList(identityTypeArr.length);
                    for (IdentityType identityType : identityTypeArr) {
                        Context requireActivity2 = ((ProofOfIdentityFragment) this.host).requireActivity();
                        j.g.b.h_2.a(requireActivity2, "requireActivity()");
                        arrayList.add(requireActivity2.getString(identityType.getDisplayText()));
                    }
                    materialSpinner.setAdapter(new StringListAdapter(requireActivity, arrayList, false, 4, null));
                    return;
                case 1:
                    CountryCodePicker countryCodePicker3 = (CountryCodePicker) this.limitedCountryPicker;
                    j.g.b.h_2.a(countryCodePicker3, "this");
                    boolean areEqual2 = j.g.b.h_2.a((Object) countryCodePicker3.getSelectedCountryNameCode(), (Object) "US");
                    // Kind 1 does the same for the residence state, using the kyc_state spinner.
                    d.s.b.b.d_2.d((MaterialSpinner) ((ProofOfIdentityFragment) this.host).findKycView(com.beldarex.exchange.R.id.kyc_state)).accept(Boolean.valueOf(areEqual2));
                    KycForm.BasicInformation basicInformation2 = ProofOfIdentityFragment.getKycForm((ProofOfIdentityFragment) this.host).getBasicInformation();
                    if (basicInformation2 != null) {
                        StateCitizenship residenceState = null;
                        if (areEqual2) {
                            StateCitizenship[] citizenships2 = StateCitizenship.values();
                            MaterialSpinner stateSpinner = (MaterialSpinner) ((ProofOfIdentityFragment) this.host).findKycView(com.beldarex.exchange.R.id.kyc_state);
                            j.g.b.h_2.a(stateSpinner, "kyc_state");
                            residenceState = j.a.j_2.a(citizenships2, stateSpinner.getSelectedItemPosition());
                        }
                        // For a non-US country this clears the residence state to null.
                        basicInformation2.setResidenceStateProvince(residenceState);
                    }
                    return;
                default:
                    // Any other kind throws a NullPointerException.
                    throw null;
            }
        } catch (Throwable th) {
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
        throw (E) thrown;
    }
}
