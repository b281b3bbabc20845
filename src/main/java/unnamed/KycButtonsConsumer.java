/*
 * Applies each Boolean emitted by an RxJava stream to widgets of the KycFatcaFragment held as
 * target. Id 0 enables or disables the save button. Id 1 applies one flag to both the tax payer id
 * kind spinner and the tax payer id field.
 */
package unnamed;

import android.widget.Button;

import app.kyc.KycFatcaFragment;

import com.beldarex.exchange.R;
import com.beldarex.widget.CustomTextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class KycButtonsConsumer<T> implements Consumer {
    public final int id;
    /**
     * Cast to KycFatcaFragment on every call, so this consumer must be built with that fragment.
     */
    public final Object target;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.id;
        if (i == 0) {
            // Each cast assumes the layout id names that widget type, and a different type throws
            // ClassCastException.
            Button button = (Button) ((KycFatcaFragment) this.target).findCachedView(R.id.kyc_save);
            Intrinsics.a((Object) button, "kyc_save");
            Boolean bool = (Boolean) obj;
            Intrinsics.a((Object) bool, "it");
            button.setEnabled(bool.booleanValue());
        } else if (i == 1) {
            // The spinner and the text field share one flag, so the id kind and the id value are
            // enabled or disabled as a pair and can't disagree.
            Boolean enabled = (Boolean) obj;
            MaterialSpinner materialSpinner = (MaterialSpinner) ((KycFatcaFragment) this.target).findCachedView(R.id.kyc_fatca_tax_payer_id_kind);
            Intrinsics.a((Object) materialSpinner, "kyc_fatca_tax_payer_id_kind");
            Intrinsics.a((Object) enabled, "it");
            materialSpinner.setEnabled(enabled.booleanValue());
            CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) ((KycFatcaFragment) this.target).findCachedView(R.id.kyc_fatca_tax_payer_id);
            Intrinsics.a((Object) customTextInputLayout, "kyc_fatca_tax_payer_id");
            customTextInputLayout.setEnabled(enabled.booleanValue());
        } else {
            throw null;
        }
    }

    public KycButtonsConsumer(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
