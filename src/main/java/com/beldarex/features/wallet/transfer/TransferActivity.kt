/*
 * Runs the transfer form that moves one currency between wallets, using TransferViewModel through
 * data binding. The radio groups and the amount text feed the view model. maxAmount and the text
 * together decide the field error and isEnabled. On a successful transfer the activity returns
 * amount, currency and destination to its caller and closes. The first balances load from the
 * EXCHANGE wallet for the currency extra. Retry reloads them with the view model's current
 * currency and source wallet.
 */
package com.beldarex.features.wallet.transfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.main.LockAwareActivity
import app.databinding.TransferFormBinding
import wallet.transfer.ui.TransferResultObserver
import wallet.transfer.ui.TransferViewModel
import com.beldarex.exchange.R
import com.beldarex.model.WalletType
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_transfer.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import tr.xip.errorview.ErrorView
import java.math.BigDecimal

class TransferActivity : LockAwareActivity() {
    private val viewModel: TransferViewModel by viewModel()
    /**
     * Holds the radio-group and text subscriptions until onDestroy clears them.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: TransferFormBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_transfer)
        binding.viewModel = this@TransferActivity.viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this

        // The "{currency}" placeholder is replaced with the currency extra, matched
        // case-sensitively.
        toolbar.title = getString(R.string.exchange_funds_transfer_currency)
                .replace("{currency}", intent.getStringExtra("currency"), false)
        setSupportActionBar(toolbar)

        // The first argument tells the view model which group changed: 0 for source, 1 for
        // destination. resId is the checked button's id.
        RxRadioGroup.checkedChanges(from_radio_group)
                .subscribe({ viewModel.setFromOrTo(0, resId = it) }, { it.printStackTrace() })
                .addTo(disposables)
        RxRadioGroup.checkedChanges(to_radio_group)
                .subscribe({ viewModel.setFromOrTo(1, resId = it) }, { it.printStackTrace() })
                .addTo(disposables)
        // The error follows each change of the text, as it does each arrival of maxAmount.
        RxTextView.textChanges(amount_field.editText).subscribe({
            updateAmountError(this, viewModel.maxAmount.value)
            // isEnabled is recomputed both here and whenever maxAmount changes, so either input
            // can toggle it.
            viewModel.isEnabled.value = isAmountValid(this)
        }, { it.printStackTrace() })
                .addTo(disposables)

        transfer_btn.onClick {
            // The outcome arrives later through transferSuccess, not as a return value.
            viewModel.submitTransfer()
        }

        error_view.setRetryListener(object : ErrorView.RetryListener {
            override fun onRetry() {
                viewModel.loadBalances(viewModel.currency.value, viewModel.fromWallet.value)
            }
        })

        // A null maxAmount skips the error update but still sets isEnabled, which is then false.
        viewModel.maxAmount.observe(this) { maxAmount ->
            maxAmount?.let {
                updateAmountError(this, it)
            }
            viewModel.isEnabled.value = isAmountValid(this)
        }
        // Both observers on transferSuccess receive each value, this one and the one below.
        viewModel.transferSuccess.observe(this, TransferResultObserver(this))
        // Amount, currency and destination wallet are returned to the caller as extras.
        viewModel.transferSuccess.observe(this) {
            // a refused transfer (false) leaves the form open
            if (it != true) return@observe
            val resultIntent = Intent().apply {
                putExtra("amount", viewModel.amount.value)
                putExtra("currency", viewModel.currency.value)
                putExtra("to", viewModel.toWallet.value)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            Toast.makeText(this, getString(R.string.exchange_funds_transfer_successful),
                    Toast.LENGTH_LONG).show()
        }

        // Currency is set before loadBalances so the retry listener reads the same value later.
        viewModel.currency.value = intent.getStringExtra("currency")
        // The labels name the exchange source to match the WalletType.EXCHANGE load below.
        viewModel.totalText.value = getString(R.string.exchange_funds_transfer_total,
                getString(R.string.exchange_funds_source_exchange))
        viewModel.balanceText.value = getString(R.string.exchange_funds_transfer_available,
                getString(R.string.exchange_funds_source_exchange))
        viewModel.loadBalances(intent.getStringExtra("currency"), WalletType.EXCHANGE)
    }

    companion object {
        /**
         * With max 5, "7" gets the balance error, "0.00" gets the zero error and "3" clears the
         * error. Empty text, an unknown max or unparsable text return early and leave any earlier
         * error shown.
         */
        private fun updateAmountError(activity: TransferActivity, maxAmount: BigDecimal?) {
            val text = activity.amount_field.text

            if (text != null && text.isNotEmpty() && maxAmount != null) {
                // Text such as "." fails to parse, and the existing error stays as it is.
                val amount = text.toString().toBigDecimalOrNull() ?: return

                val error = when {
                    // The zero test comes first, so with max 0 the text "0" shows the zero error
                    // rather than the balance error.
                    amount.signum() == 0 ->
                        activity.getString(R.string.exchange_msg_zero_amount_error)
                    amount > maxAmount ->
                        activity.getString(R.string.exchange_msg_balance_not_enough)
                    else -> null
                }

                activity.amount_field.error = error
            }
        }

        /**
         * True only for non-empty text, a known maximum and 0 < amount ≤ maximum. "0" fails here
         * and also gets the zero error from updateAmountError.
         */
        private fun isAmountValid(activity: TransferActivity): Boolean {
            val viewModel = activity.viewModel
            val text = activity.amount_field.text
            val maxAmount = viewModel.maxAmount.value

            if (text != null && text.isNotEmpty() && maxAmount != null) {
                // Unparsable text counts as invalid, so the button turns off without any error
                // text.
                val amount = text.toString().toBigDecimalOrNull() ?: return false
                // BigDecimal comparison ignores scale, so "5.00" against a max of 5 is valid.
                return amount.signum() != 0 && amount <= maxAmount
            }
            return false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the Rx subscriptions, so no callback touches the destroyed views.
        disposables.clear()
    }
}
