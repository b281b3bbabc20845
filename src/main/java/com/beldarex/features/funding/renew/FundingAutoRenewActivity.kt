/*
 * Shows the funding auto-renew form for the currency passed in the "currency" intent extra. It
 * binds the layout to the view model and registers a FundingRenewErrorObserver on seven of its
 * values, each with its own index from 0 to 6. The activate button acts as a toggle. If an auto
 * offering exists, it deletes the funding order for the selected symbol; otherwise it sends a new
 * Request.AutoOffering built from the form fields. Both calls run on the io scheduler and deliver
 * results on the main looper. Each subscription is added to the view model's disposables. Loading
 * the currency is the last step, after all observers and listeners are in place.
 */
package com.beldarex.features.funding.renew

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.beldarex.BaseActivity
import app.common.toFraction
import app.databinding.SettingsFormBinding
import com.beldarex.exchange.R
import com.beldarex.model.Request
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import mehdi.sakout.fancybuttons.FancyButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.funding.renew.AutoRenewActivateErrorConsumer
import app.funding.renew.AutoRenewActivatedConsumer
import app.funding.renew.AutoRenewDeactivateErrorConsumer
import app.funding.renew.AutoRenewDeactivatedConsumer
import app.funding.renew.AutoRenewRetryListener
import app.funding.renew.FundingOfferViewModel as FundingAutoRenewViewModel
import org.jetbrains.anko.sdk25.coroutines.onClick
import tr.xip.errorview.ErrorView
import unnamed.FundingRenewErrorObserver

class FundingAutoRenewActivity : BaseActivity() {
    /**
     * Resolved lazily through Koin on first access, which happens at the binding assignment below.
     */
    val viewModel by viewModel<FundingAutoRenewViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SettingsFormBinding>(this, R.layout.activity_funding_auto_renew)
        binding.viewModel = viewModel
        // Needed so the binding can observe LiveData used in layout expressions and refresh the
        // views when those values change.
        binding.lifecycleOwner = this

        viewModel.rate.observe(this, FundingRenewErrorObserver(0, this@FundingAutoRenewActivity))
        viewModel.period.observe(this, FundingRenewErrorObserver(1, this@FundingAutoRenewActivity))
        viewModel.size.observe(this, FundingRenewErrorObserver(2, this@FundingAutoRenewActivity))

        viewModel.sizeError.observe(this, FundingRenewErrorObserver(3, this@FundingAutoRenewActivity))
        viewModel.rateError.observe(this, FundingRenewErrorObserver(4, this@FundingAutoRenewActivity))
        viewModel.periodError.observe(this, FundingRenewErrorObserver(5, this@FundingAutoRenewActivity))

        viewModel.messageText.observe(this, FundingRenewErrorObserver(6, this@FundingAutoRenewActivity))

        // The same currency value is used for the toolbar title, the retry listener and the final
        // load call.
        val currency = intent.getStringExtra("currency")
        findViewById<Toolbar>(R.id.toolbar).title = "$currency ${getString(R.string.exchange_funding_auto_renew)}"
        // The title is set on the toolbar before it becomes the support action bar.
        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<ErrorView>(R.id.error_view).setRetryListener(AutoRenewRetryListener(this@FundingAutoRenewActivity, currency))

        findViewById<FancyButton>(R.id.activate_btn).onClick {
            // Moves focus off any focused input before the form values are read.
            this@FundingAutoRenewActivity.window.decorView.requestFocus()
            if (viewModel.hasAutoOffering.get()) {
                val ticker = viewModel.selectedTicker.value?.privaLin?.symbol
                // When no ticker symbol is selected, the click does nothing.
                if (ticker != null) {
                    // Passing true to observeOn delays an error until any values already emitted
                    // have been delivered, instead of letting it cut ahead of them.
                    viewModel.fundingRepository.deleteFundingOrder(ticker)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.from(Looper.getMainLooper()), true)
                            .subscribe(
                                    AutoRenewDeactivatedConsumer(viewModel),
                                    AutoRenewDeactivateErrorConsumer(viewModel))
                            .addTo(viewModel.disposables)
                }
            } else {
                // Unset fields are passed as null. Period is converted with toInt and rate with
                // toFraction before sending.
                val request = Request.AutoOffering(
                        viewModel.selectedTicker.value?.privaLin?.symbol,
                        viewModel.period.value?.toInt(),
                        viewModel.rate.value?.toFraction(),
                        viewModel.size.value
                )
                // Unlike the delete branch, this request is sent even when the symbol is null.
                viewModel.fundingRepository.setAutoOffering(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.from(Looper.getMainLooper()), true)
                        .subscribe(
                                AutoRenewActivatedConsumer(viewModel),
                                AutoRenewActivateErrorConsumer(viewModel))
                        .addTo(viewModel.disposables)
            }
        }

        // Runs last so that the observers registered above receive the values it loads.
        viewModel.loadFundingCurrency(currency)
    }
}
