/*
 * Reacts to tier-two verification results for the view model held as owner. Kind 0 resets flowMode
 * to 0 and ignores the emitted value. Kind 1 copies fields of a returned form into the view
 * model's LiveData. It then derives the loading flag from the result's status, using a lookup
 * table indexed by the enum ordinal.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.beldarex.model.KycForm;
import com.beldarex.model.KycTierStatus;
import com.beldarex.model.TierTwo;

import app.kyc.KycTierStatusSwitchMap;
import app.kyc.TierTwoViewModel;
import io.reactivex.functions.Consumer;

public final class KycTierConsumer<T> implements Consumer {
    public final int kind;
    public final Object owner;

    @Override
    public final void accept(Object obj) {
        boolean loading = false;
        switch (this.kind) {
            case 0:
                ((TierTwoViewModel) this.owner).flowMode.setValue(0);
                return;
            case 1:
                TierTwo.Result result = (TierTwo.Result) obj;
                if (result != null) {
                    KycForm form = result.getForm();
                    if (form != null) {
                        MutableLiveData mutableLiveData = ((TierTwoViewModel) this.owner).successMessage;
                        KycForm.ResidenceInformation residenceInformation = form.getResidenceInformation();
                        // A missing residence section posts null rather than skipping, so
                        // observers still receive an update when the section is absent.
                        mutableLiveData.postValue(residenceInformation != null ? residenceInformation.getAddress() : null);
                        ((TierTwoViewModel) this.owner).formLiveData.postValue(form.getSourceAndUseOfFunds());
                        MutableLiveData mutableLiveData2 = ((TierTwoViewModel) this.owner).phoneError;
                        KycForm.SourceAndUseOfFunds sourceAndUseOfFunds = form.getSourceAndUseOfFunds();
                        mutableLiveData2.postValue(sourceAndUseOfFunds != null ? sourceAndUseOfFunds.getOthers() : null);
                        ((TierTwoViewModel) this.owner).errorMessage.postValue(form.getProofOfResidenceFileId());
                    }
                }
                KycTierStatus status = result.getStatus();
                // mapping turns the status ordinal into a case number. Mapped values 1 to 3 set
                // loading to true, and any other value, such as 0, leaves it false.
                switch (KycTierStatusSwitchMap.mapping[status.ordinal()]) {
                    case 1:
                    case 2:
                    case 3:
                        loading = true;
                        break;
                    default:
                        break;
                }
                ObservableBoolean isLoading = ((TierTwoViewModel) this.owner).isLoading;
                // notifyChange runs only when loading differs from the value held in isLoading, so
                // a repeated status sends no notification.
                if (loading != isLoading.a) {
                    isLoading.a = loading;
                    isLoading.notifyChange();
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public KycTierConsumer(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
