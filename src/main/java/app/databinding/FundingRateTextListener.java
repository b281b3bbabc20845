/*
 * Copies the rate input's text back into the bound funding order's rate whenever the input
 * changes, and does nothing while no funding order is bound.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.beldarex.model.Response;

public class FundingRateTextListener implements InverseBindingListener {
        public final FundingOrderModifyBinding binding;
        public FundingRateTextListener(FundingOrderModifyBinding binding) {
            this.binding = binding;
        }
    @Override
    public void onChange() {
        // Inverse of fundingOrder.rate
        CharSequence text = binding.rateInput.getText();
        // The order is read at each change, so a funding order set after this listener was built
        // is still the one updated.
        Response.FundingOrder fundingOrder = binding.mFundingOrder;
        if (fundingOrder != null) {
            fundingOrder.rate = (String) text;
        }
    }
}
