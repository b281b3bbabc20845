package app.databinding;

/**
 * Text listener owned by a LoanFormBindingImpl. It copies amountInput text into viewModel.amount.
 */
public class PrimaryInputListener implements androidx.databinding.InverseBindingListener {
    public final app.databinding.LoanFormBindingImpl binding;
    public PrimaryInputListener(app.databinding.LoanFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange(){
        // Copies the amount input text into the view model's live data.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmount = null;
        java.lang.CharSequence callbackArg_0 = null;

        // 1.  Reads the input text
        callbackArg_0 = binding.amountInput.getText();
        // The view model is read on each call, so one set later is picked up. A null model or null
        // amount writes nothing.
        app.funding.form.FundingFormViewModel viewModel = binding.mViewModel;

        // 2.  Checks if data source exists
        boolean viewModelIsNotNull = (viewModel) != (null);
        if (viewModelIsNotNull) {
            viewModelAmount = viewModel.getAmount();

            // 3.  Checks if the live data exists
            boolean viewModelAmountIsNotNull = (viewModelAmount != null);
            if (viewModelAmountIsNotNull) {

				// 4.  Sets the live data value
                viewModelAmount.setValue(((java.lang.String) callbackArg_0));
            }
        }
    }
}
