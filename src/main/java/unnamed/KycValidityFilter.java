/*
 * RxJava predicate over a ProofOfIdentityFragment that ignores the tested value. Variant 0 passes
 * items only while the fragment is visible, and variant 1 only while the kyc_save button shows no
 * compound drawables.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import app.kyc.ProofOfIdentityFragment;
import com.beldarex.exchange.R;
import io.reactivex.functions.Predicate;
import kotlin.collections.ArraysKt;

public final class KycValidityFilter implements Predicate<Object> {
    // 0 checks fragment visibility, 1 checks that the save button has no drawables
    public final int variant;
    public final Object target;

    public KycValidityFilter(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final boolean test(Object t) {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            Button button = (Button)((ProofOfIdentityFragment)this.target).requireView().findViewById(R.id.kyc_save);
            // getCompoundDrawables returns four slots (left, top, right and bottom) and
            // filterNotNull drops the empty ones, so the test is true only when all four are null.
            Drawable[] arrdrawable = button.getCompoundDrawables();
            return ArraysKt.filterNotNull(arrdrawable).isEmpty();
        }
        return ((ProofOfIdentityFragment)this.target).isVisible();
    }
}
