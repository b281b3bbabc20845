/*
 * Writes index selections from the ProofOfIdentityFragment held as target into its KYC form as an
 * RxJava Consumer of Integer values. Each index is looked up in an array with ArraysKt.getOrNull,
 * so an out-of-range index becomes null and is stored as null rather than throwing. For the
 * identity type, the array depends on the nationality currently picked. Every Throwable caught in
 * accept, including the NullPointerException for an unknown id, leaves through rethrow unchanged.
 */
package unnamed;

import androidx.constraintlayout.widget.Group;

import app.common.ExtensionsKt;
import app.kyc.ProofOfIdentityFragment;

import com.beldarex.exchange.R;
import com.beldarex.model.IdentityType;
import com.beldarex.model.KycForm;
import com.beldarex.model.StateCitizenship;
import com.hbb20.CountryCodePicker;

import java.util.Map;

import io.reactivex.functions.Consumer;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Dispatches on id. Ids 0 and 1 store a selected index as a state or province on the form. Id 2
 * stores the chosen identity type on the form and sets the passport group and the other-identity
 * group from it.
 */
public final class KycSelectionConsumer implements Consumer<Object> {
    public final int id;
    public final Object target;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        try {
            int i = this.id;
            if (i == 0) {
                Integer num = (Integer) obj;
                KycForm.BasicInformation basicInformation = ((ProofOfIdentityFragment) this.target).getKycForm().getBasicInformation();
                // If the form has no basic information section yet, the selection is dropped.
                if (basicInformation != null) {
                    StateCitizenship[] values = StateCitizenship.values();
                    Intrinsics.checkNotNullExpressionValue(num, "it");
                    // For an enum with five constants, index 5 gives null here, so the province is
                    // cleared instead of throwing ArrayIndexOutOfBoundsException.
                    basicInformation.setNationalityStateProvince(ArraysKt.getOrNull(values, (int) num.intValue()));
                }
            } else if (i == 1) {
                Integer num2 = (Integer) obj;
                KycForm.BasicInformation basicInformation2 = ((ProofOfIdentityFragment) this.target).getKycForm().getBasicInformation();
                if (basicInformation2 != null) {
                    StateCitizenship[] values2 = StateCitizenship.values();
                    Intrinsics.checkNotNullExpressionValue(num2, "it");
                    basicInformation2.setResidenceStateProvince(ArraysKt.getOrNull(values2, (int) num2.intValue()));
                }
            } else if (i == 2) {
                Integer num3 = (Integer) obj;
                // The allowed identity types depend on the country chosen in the nationality
                // picker and are keyed by its country name code.
                Map<String, IdentityType[]> identityTypesByCountry = ((ProofOfIdentityFragment) this.target).getIdentityTypesByCountry();
                CountryCodePicker countryCodePicker = (CountryCodePicker) ((ProofOfIdentityFragment) this.target).requireView().findViewById(R.id.kyc_nationality_picker);
                Intrinsics.checkNotNullExpressionValue(countryCodePicker, "kyc_nationality_picker");
                String selectedCountryNameCode = countryCodePicker.getSelectedCountryNameCode();
                Intrinsics.checkNotNullExpressionValue(selectedCountryNameCode, "kyc_nationality_picker.selectedCountryNameCode");
                boolean z = false;
                // A country missing from the map falls back to a one-element array holding
                // PASSPORT, so index 0 then means passport and any other index gives null.
                Object[] identityTypes = ExtensionsKt.getValueOrDefault(identityTypesByCountry, selectedCountryNameCode, new IdentityType[]{IdentityType.PASSPORT});
                Intrinsics.checkNotNullExpressionValue(num3, "it");
                IdentityType identityType = (IdentityType) ArraysKt.getOrNull(identityTypes, (int) num3.intValue());
                KycForm.ProofOfIdentity proofOfIdentity = ((ProofOfIdentityFragment) this.target).getKycForm().getProofOfIdentity();
                // The type is stored only when the form has a proof-of-identity section, but the
                // two groups below are updated either way.
                if (proofOfIdentity != null) {
                    proofOfIdentity.setIdentityType(identityType);
                }
                // z is true only for PASSPORT. A null type from an out-of-range index counts as
                // not passport and shows the other-identity group.
                if (identityType == IdentityType.PASSPORT) {
                    z = true;
                }
                // The two calls take opposite flags, so one group is shown and the other hidden on
                // each selection.
                RxView.visibility((Group) ((ProofOfIdentityFragment) this.target).requireView().findViewById(R.id.kyc_identity_passport)).accept(Boolean.valueOf(z));
                RxView.visibility((Group) ((ProofOfIdentityFragment) this.target).requireView().findViewById(R.id.kyc_identity_others)).accept(Boolean.valueOf(!z));
                // The two groups have just shown their upload buttons. On a locked form the gone group is
                // GONE; setting it again applies that to its views at once, so the buttons stay hidden.
                Group gone = (Group) ((ProofOfIdentityFragment) this.target).requireView().findViewById(R.id.kyc_group_gone);
                if (gone.getVisibility() == android.view.View.GONE) gone.setVisibility(android.view.View.GONE);
            } else {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public KycSelectionConsumer(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    // Rethrows checked exceptions from the visibility consumers without wrapping them.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
