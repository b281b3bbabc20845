/*
 * Reacts to the view model's order events by opening or closing the edit dialog for a funding
 * order. A non-null order inflates the edit form bound to that order and the view model, requests
 * that currency's balance, and reads the size and rate limits from MarketDataCache. It then wires
 * live validation of both inputs to the dialog's button before showing it. A null value dismisses
 * the dialog the fragment holds and hides the keyboard, and the dialog's dismiss listener reports
 * back through the same orderEvents stream.
 */
package app.funding.loan

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer

import app.common.hideKeyboard
import app.databinding.EditFundingOrderBinding
import app.main.MarketDataCache

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.model.Response.FundingOrder

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

import java.math.BigDecimal

class EditOrderObserver(
    val fragment: FundingOrdersFragment2,
    private val view: View
) : Observer<FundingOrder?> {
    override fun onChanged(it: FundingOrder?) {
        if (it != null) {
            val context = fragment.requireActivity()
            val dialogBinding = EditFundingOrderBinding.inflate(LayoutInflater.from(context))
            dialogBinding.setFundingOrder(it)
            dialogBinding.setViewModel(fragment.viewModel)
            dialogBinding.lifecycleOwner = fragment.viewLifecycleOwner
            fragment.viewModel.loadBalance(it.currency)
            val minSize = MarketDataCache.getFundingMinSize(it.currency).toFloat()
            val currency = MarketDataCache.getCurrency(it.currency)
            // Falls back to 0.000001 when no increment is found for the currency.
            val interestIncrementString = currency?.interestIncrement ?: "0.000001"
            // Scaled by 100 and printed plainly: an increment of 0.000001 becomes 0.000100, then
            // 0.0001 after stripping zeros, and toPlainString keeps it from printing as 1E-4.
            val minInterestRate = BigDecimal(interestIncrementString)
                .multiply(BigDecimal("100"))
                .stripTrailingZeros()
                .toPlainString()
            // textChanges emits the current text on subscribe, so combineLatest validates once as
            // soon as the dialog is built.
            val sizeChanges = RxTextView.textChanges(dialogBinding.sizeInput.editText)
            val interestRateChanges = RxTextView.textChanges(dialogBinding.rateInput.editText)
            // validate both inputs whenever either of them changes
            Observable.combineLatest(
                sizeChanges,
                interestRateChanges,
                FundingFormValidator(dialogBinding, it, minSize, minInterestRate, "100", this, it)
            ).subscribe(ModifyButtonEnabler(dialogBinding), FunctionConsumer { it.printStackTrace() })

            val builder = MaterialDialog.Builder(fragment.requireActivity())
            builder.customView(dialogBinding.root, false)
            builder.dismissListener(EditDialogDismissListener(this, it))
            val dialog = builder.build()
            // Kept on the fragment so a later null event can dismiss it.
            fragment.dialog = dialog
            dialog.show()
        } else {
            fragment.dialog?.dismiss()
            view.hideKeyboard()
        }
    }
}
