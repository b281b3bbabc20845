/*
 * Routes observed values onto the target FundingAutoRenewActivity. Kinds 0 to 2 ignore the value
 * and re-run form validation through the activity's view model. Kinds 3, 4 and 5 set the value as
 * the error on the amount, rate and period fields. Kind 6 shows a non-null value as a Snackbar
 * message inside the container layout.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.beldarex.features.funding.renew.FundingAutoRenewActivity;
import com.beldarex.widget.CobxEditText;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class FundingRenewErrorObserver implements Observer<Object>
{
    public final int kind;
    /**
     * Must be a FundingAutoRenewActivity whose layout holds the container and the three input
     * fields.
     */
    public final Object target;
    
    public FundingRenewErrorObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            default: {
                // Any kind outside 0 to 6 throws a NullPointerException.
                throw null;
            }
            case 6: {
                final String message = (String)o;
                // For kind 6 a null message shows nothing. Kinds 3 to 5 pass null straight to
                // setError.
                if (message == null) {
                    break;
                }
                final LinearLayout linearLayout = (LinearLayout)((FundingAutoRenewActivity)this.target).findViewById(com.beldarex.exchange.R.id.container);
                // Throws if the layout has no container view, before any Snackbar is built.
                Intrinsics.checkExpressionValueIsNotNull((Object)linearLayout, "container");
                final Snackbar make = Snackbar.make(linearLayout, message, -1);
                make.show();
                make.show();
                break;
            }
            case 5: {
                final String message = (String)o;
                ((CobxEditText)((FundingAutoRenewActivity)this.target).findViewById(com.beldarex.exchange.R.id.period_field)).setError(message);
                break;
            }
            case 4: {
                final String message = (String)o;
                ((CobxEditText)((FundingAutoRenewActivity)this.target).findViewById(com.beldarex.exchange.R.id.rate_field)).setError(message);
                break;
            }
            case 3: {
                final String message = (String)o;
                ((CobxEditText)((FundingAutoRenewActivity)this.target).findViewById(com.beldarex.exchange.R.id.amount_field)).setError(message);
                break;
            }
            case 2: {
                ((FundingAutoRenewActivity)this.target).getViewModel().validateForm();
                break;
            }
            case 1: {
                ((FundingAutoRenewActivity)this.target).getViewModel().validateForm();
                break;
            }
            case 0: {
                ((FundingAutoRenewActivity)this.target).getViewModel().validateForm();
                break;
            }
        }
    }
}
