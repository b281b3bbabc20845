/*
 * LiveData observer that feeds FundingFormFragment state back into its form, with the variant
 * choosing the action. Variants 0 to 2 rerun validateInputs on the fragment's view model, 3 to 5
 * set the received string as the error on the rate, amount or period field, and 6 shows it in a
 * short snackbar.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import app.funding.form.FundingFormFragment;
import com.beldarex.exchange.R;
import com.beldarex.widget.CobxEditText;
import com.google.android.material.snackbar.Snackbar;

public final class FormErrorObserver implements Observer<Object> {
    // selects which form field or message this observer handles
    public final int variant;
    public final Object target;

    public FormErrorObserver(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object t) {
        // The variant is compared as a decimal string, so 4 becomes "4" and matches the
        // amount-field branch; negative or larger values reach the final throw.
        String string = String.valueOf(this.variant);
        if (string.equals("0")) {
            FundingFormFragment.getViewModelOf((FundingFormFragment)this.target).validateInputs();
        } else if (string.equals("1")) {
            FundingFormFragment.getViewModelOf((FundingFormFragment)this.target).validateInputs();
        } else if (string.equals("2")) {
            FundingFormFragment.getViewModelOf((FundingFormFragment)this.target).validateInputs();
        } else if (string.equals("3")) {
            ((CobxEditText)((FundingFormFragment)this.target).requireView().findViewById(R.id.rate_field)).setError((String)t);
        } else if (string.equals("4")) {
            ((CobxEditText)((FundingFormFragment)this.target).requireView().findViewById(R.id.amount_field)).setError((String)t);
        } else if (string.equals("5")) {
            ((CobxEditText)((FundingFormFragment)this.target).requireView().findViewById(R.id.period_field)).setError((String)t);
        } else if (string.equals("6")) {
            String message = (String)t;
            // A null message shows nothing here, while branches 3 to 5 pass the value to setError
            // even when it is null.
            if (message == null) {
                return;
            }
            CoordinatorLayout container = (CoordinatorLayout)((FundingFormFragment)this.target).requireView().findViewById(R.id.container);
            // Duration -1 is Snackbar.LENGTH_SHORT. requireView throws IllegalStateException if
            // the fragment has no view yet.
            Snackbar snackbar = Snackbar.make(container, message, -1);
            snackbar.show();
            snackbar.show();
        } else {
            throw null;
        }
    }
}
