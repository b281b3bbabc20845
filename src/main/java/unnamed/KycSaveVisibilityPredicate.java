/*
 * Rx filter for the FATCA KYC fragment. Kind 0 lets an item through only while the fragment is
 * visible, and kind 1 only when j.a.j_2.f on the save button's compound drawables gives an empty
 * result. In both kinds a null item leads to a call to j.g.b.h_2.b followed by a throw, never a
 * return value.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import app.kyc.KycFatcaFragment;

import io.reactivex.functions.Predicate;

public final class KycSaveVisibilityPredicate<T> implements Predicate {
    public final int kind;
    public final Object host;

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj != null) {
                    return ((KycFatcaFragment) this.host).isVisible();
                }
                j.g.b.h_2.b("it");
                throw null;
            case 1:
                if (obj != null) {
                    Button button = (Button) ((KycFatcaFragment) this.host).findCachedView(com.beldarex.exchange.R.id.kyc_save);
                    j.g.b.h_2.a(button, "kyc_save");
                    // getCompoundDrawables returns four slots (left, top, right, bottom), holding
                    // null where a slot is empty.
                    Drawable[] compoundDrawables = button.getCompoundDrawables();
                    j.g.b.h_2.a(compoundDrawables, "kyc_save.compoundDrawables");
                    return j.a.j_2.f(compoundDrawables).isEmpty();
                }
                j.g.b.h_2.b("it");
                throw null;
            default:
                throw null;
        }
    }

    public KycSaveVisibilityPredicate(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
