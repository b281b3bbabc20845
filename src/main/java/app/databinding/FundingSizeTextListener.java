/*
 * Copies the size input's text back into the bound funding order's size whenever the input
 * changes, and does nothing while no funding order is bound.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

import com.beldarex.model.Response;

public class FundingSizeTextListener implements InverseBindingListener {
        public final FundingOrderModifyBinding binding;
        public FundingSizeTextListener(FundingOrderModifyBinding binding) {
            this.binding = binding;
        }
    @Override
    public void onChange() {
        // Inverse of fundingOrder.size
        CharSequence text = binding.sizeInput.getText();
        // The order is read at each change, so a funding order set after this listener was built
        // is still the one updated.
        Response.FundingOrder fundingOrder = binding.mFundingOrder;
        if (fundingOrder != null) {
            fundingOrder.size = (String) text;
        }
    }
}
