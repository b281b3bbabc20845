package app.databinding;

/**
 * Text listener owned by a LoanFormBindingImpl. It copies priceInput text into viewModel.period.
 */
public class SecondaryInputListener implements androidx.databinding.InverseBindingListener {
    public final app.databinding.LoanFormBindingImpl binding;
    public SecondaryInputListener(app.databinding.LoanFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange(){
        // Copies the price input text into the view model's live data.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPeriod = null;
        java.lang.CharSequence callbackArg_0 = null;

        // 1.  Reads the input text
        callbackArg_0 = binding.priceInput.getText();
        // The view model is read on each call. A null model or a null period writes nothing.
        app.funding.form.FundingFormViewModel viewModel = binding.mViewModel;

        // 2.  Checks if data source exists
        boolean viewModelIsNotNull = (viewModel) != (null);
        if (viewModelIsNotNull) {
            viewModelPeriod = viewModel.getPeriod();

            // 3.  Checks if the live data exists
            boolean viewModelPeriodIsNotNull = (viewModelPeriod != null);
            if (viewModelPeriodIsNotNull) {

				// 4.  Sets the live data value
                viewModelPeriod.setValue(((java.lang.String) callbackArg_0));
            }
        }
    }
}
