package unnamed;

import android.widget.Button;

import app.kyc.KycFatcaFragment;

import com.beldarex.exchange.R;
import com.beldarex.widget.CustomTextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import i.c.d.e_2;
import j.g.b.h_2;

/**
 * Drives enabled state on the FATCA form from boolean values. Id 0 controls the save button. Id 1
 * controls the tax payer id kind selector and its input together.
 */
public final class KycButtonsConsumer<T> implements e_2 {
    public final int id;
    public final Object target;

    @Override // i.c.d.e_2
    public final void accept(Object obj) {
        int i = this.id;
        if (i == 0) {
            Button button = (Button) ((KycFatcaFragment) this.target).findCachedView(R.id.kyc_save);
            h_2.a((Object) button, "kyc_save");
            Boolean bool = (Boolean) obj;
            h_2.a((Object) bool, "it");
            button.setEnabled(bool.booleanValue());
        } else if (i == 1) {
            Boolean enabled = (Boolean) obj;
            MaterialSpinner materialSpinner = (MaterialSpinner) ((KycFatcaFragment) this.target).findCachedView(R.id.kyc_fatca_tax_payer_id_kind);
            h_2.a((Object) materialSpinner, "kyc_fatca_tax_payer_id_kind");
            h_2.a((Object) enabled, "it");
            // The kind selector and the id input get the same flag, so one is never enabled
            // without the other.
            materialSpinner.setEnabled(enabled.booleanValue());
            CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) ((KycFatcaFragment) this.target).findCachedView(R.id.kyc_fatca_tax_payer_id);
            h_2.a((Object) customTextInputLayout, "kyc_fatca_tax_payer_id");
            customTextInputLayout.setEnabled(enabled.booleanValue());
        } else {
            // Any other id throws NullPointerException.
            throw null;
        }
    }

    public KycButtonsConsumer(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
