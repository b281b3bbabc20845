package app.databinding;

/**
 * Text listener owned by a LoanFormBindingImpl. It copies quantityInput text into viewModel.rate.
 */
public class TertiaryInputListener implements androidx.databinding.InverseBindingListener {
    public final app.databinding.LoanFormBindingImpl binding;
    public TertiaryInputListener(app.databinding.LoanFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange(){
        // Copies the quantity input text into the view model's live data.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRate = null;
        java.lang.CharSequence callbackArg_0 = null;

        // 1.  Reads the input text
        callbackArg_0 = binding.quantityInput.getText();
        // The view model is read on each call. A null model or a null rate writes nothing.
        app.funding.form.FundingFormViewModel viewModel = binding.mViewModel;

        // 2.  Checks if data source exists
        boolean viewModelIsNotNull = (viewModel) != (null);
        if (viewModelIsNotNull) {
            viewModelRate = viewModel.getRate();

            // 3.  Checks if the live data exists
            boolean viewModelRateIsNotNull = (viewModelRate != null);
            if (viewModelRateIsNotNull) {

				// 4.  Sets the live data value
                viewModelRate.setValue(((java.lang.String) callbackArg_0));
            }
        }
    }
}
