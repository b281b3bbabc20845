/*
 * Keeps the level-three KYC form of the target KycLevelThreeFragment consistent as its view-model
 * values change. Kind 1 decides whether the submit button is enabled from three checks: a
 * proof-of-residence photo, non-empty proof-of-residence text, and a valid source-and-use-of-funds
 * choice. Kind 0 reacts to the funds choice. It copies the "others" text into the funds object
 * only while the OTHER type is selected, and enables the others field only in that case. Both
 * kinds read state through the fragment's view model and ignore the observed value.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.kyc.KycLevelThreeFragment;

import com.beldarex.model.KycForm;
import com.beldarex.model.SourceAndUseOfFundsType;
import com.beldarex.widget.CobxEditText;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class KycFundsObserver<T> implements Observer<Object> {
    public final int kind;
    /**
     * Must be a KycLevelThreeFragment, because both kinds cast it.
     */
    public final Object target;
    @Override
    public final void onChanged(final Object value) {
        final int kind = this.kind;
        boolean submitEnabled = false;
        switch (kind) {
            default: {
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            case 1: {
                final ImageView kyc_proof_of_residence_photo = (ImageView)((KycLevelThreeFragment)this.target).findCachedView(com.beldarex.exchange.R.id.kyc_proof_of_residence_photo);
                Intrinsics.checkExpressionValueIsNotNull((Object)kyc_proof_of_residence_photo, "kyc_proof_of_residence_photo");
                boolean hasPhoto;
                // A photo counts as present if the image view shows a drawable or if an uploaded
                // file name is recorded under the photo view's id. A previously uploaded file
                // therefore passes the check without a loaded image.
                if (kyc_proof_of_residence_photo.getDrawable() != null) {
                    hasPhoto = true;
                }
                else if (KycLevelThreeFragment.getUploadedFileNames((KycLevelThreeFragment)this.target).get(com.beldarex.exchange.R.id.kyc_proof_of_residence_photo) != null) {
                    hasPhoto = true;
                }
                else {
                    hasPhoto = false;
                }
                final CharSequence charSequence = KycLevelThreeFragment.getViewModelOf((KycLevelThreeFragment)this.target).proofOfResidenceText.getValue();
                boolean hasText;
                // Null and empty text both fail. Text of any length above zero, including only
                // spaces, passes.
                if (charSequence == null || charSequence.length() == 0) {
                    hasText = false;
                }
                else {
                    hasText = true;
                }
                Set<SourceAndUseOfFundsType> set = null;
                final KycForm.SourceAndUseOfFunds funds = KycLevelThreeFragment.getViewModelOf((KycLevelThreeFragment)this.target).sourceAndUseOfFunds.getValue();
                if (funds != null) {
                    set = funds.getFundsType();
                }
                // At least one fund type must be chosen; "other" additionally needs its text
                boolean fundsValid;
                // A null funds object or a null type set counts as empty and fails. For example,
                // types {OTHER} with others text "" make fundsValid false. {OTHER} with "x", or
                // any non-empty set without OTHER, makes it true.
                if ((set == null ? EmptySet.INSTANCE : set).isEmpty() ^ true) {
                    final KycForm.SourceAndUseOfFunds currentFunds = KycLevelThreeFragment.getViewModelOf((KycLevelThreeFragment)this.target).sourceAndUseOfFunds.getValue();
                    fundsValid = true;
                    if (currentFunds != null) {
                        final Set<SourceAndUseOfFundsType> fundsType = currentFunds.getFundsType();
                        if (fundsType != null && fundsType.contains(SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_OTHER)) {
                            final CharSequence othersText = KycLevelThreeFragment.getViewModelOf((KycLevelThreeFragment)this.target).others.getValue();
                            if (othersText == null || othersText.length() == 0) {
                                fundsValid = false;
                            }
                        }
                    }
                }
                else {
                    fundsValid = false;
                }
                final Button button = (Button)((KycLevelThreeFragment)this.target).findCachedView(com.beldarex.exchange.R.id.kyc_submit);
                Intrinsics.checkExpressionValueIsNotNull((Object)button, "kyc_submit");
                // All three checks must hold. submitEnabled starts false, so any single failure
                // disables the button.
                if (hasPhoto && hasText && fundsValid) {
                    submitEnabled = true;
                }
                button.setEnabled(submitEnabled);
                return;
            }
            case 0: {
                final KycForm.SourceAndUseOfFunds funds = KycLevelThreeFragment.getViewModelOf((KycLevelThreeFragment)this.target).sourceAndUseOfFunds.getValue();
                if (funds != null) {
                    final KycForm.SourceAndUseOfFunds currentFunds = KycLevelThreeFragment.getViewModelOf((KycLevelThreeFragment)this.target).sourceAndUseOfFunds.getValue();
                    String othersValue = null;
                    if (currentFunds != null) {
                        final Set<SourceAndUseOfFundsType> fundsType = currentFunds.getFundsType();
                        if (fundsType != null && fundsType.contains(SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_OTHER)) {
                            othersValue = KycLevelThreeFragment.getViewModelOf((KycLevelThreeFragment)this.target).others.getValue();
                        }
                    }
                    // Sets the others text to null when OTHER is not selected, so earlier text
                    // does not stay on the funds object.
                    funds.setOthers(othersValue);
                }
                final CobxEditText cobxEditText = (CobxEditText)((KycLevelThreeFragment)this.target).findCachedView(com.beldarex.exchange.R.id.kyc_identity_others);
                final KycForm.SourceAndUseOfFunds fieldFunds = KycLevelThreeFragment.getViewModelOf((KycLevelThreeFragment)this.target).sourceAndUseOfFunds.getValue();
                boolean enabled = false;
                if (fieldFunds != null) {
                    final Set<SourceAndUseOfFundsType> fundsType = fieldFunds.getFundsType();
                    if (fundsType != null && fundsType.contains(SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_OTHER)) {
                        enabled = true;
                    }
                }
                // The field is disabled when no funds object is set or when OTHER is absent.
                cobxEditText.setEnabled(Boolean.valueOf(enabled));
            }
        }
    }
    
    public KycFundsObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
