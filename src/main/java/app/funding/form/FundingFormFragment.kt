/*
 * Hosts the funding order form. It binds the view model to the layout and observes the view state,
 * form fields and their errors. It turns button taps into view model actions. Access state is
 * refreshed whenever the page resumes, becomes visible or receives a new item. The handler and
 * pending runnable fields belong to the fragment and are filled in by FundingFormStateObserver.
 */
package app.funding.form

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.common.hideKeyboard
import app.databinding.FundingFormBinding
import funding.loan.ui.PrivaLinItem
import com.beldarex.exchange.R
import com.beldarex.features.accounts.CobAsFeeActivity
import com.beldarex.features.funding.renew.FundingAutoRenewActivity
import com.beldarex.model.Side
import kotlinx.android.synthetic.main.fragment_funding_form.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FormErrorObserver

class FundingFormFragment : Fragment() {

    /**
     * The view model is supplied by Koin and scoped to this fragment.
     */
    val viewModel: FundingFormViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FundingFormBinding>(inflater, R.layout.fragment_funding_form, container, false)
        binding.viewModel = viewModel
        // Ties the binding's observers to the view's lifecycle, so updates stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshAccessState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.viewState.observe(viewLifecycleOwner, FundingFormStateObserver(this))
        // Each field and error stream gets its own FormErrorObserver index, from 0 to 6, all
        // sharing this fragment.
        viewModel.rate.observe(viewLifecycleOwner,
                FormErrorObserver(0, this))
        viewModel.amount.observe(viewLifecycleOwner,
                FormErrorObserver(1, this))
        viewModel.period.observe(viewLifecycleOwner,
                FormErrorObserver(2, this))
        viewModel.rateError.observe(viewLifecycleOwner,
                FormErrorObserver(3, this))
        viewModel.amountError.observe(viewLifecycleOwner,
                FormErrorObserver(4, this))
        viewModel.periodError.observe(viewLifecycleOwner,
                FormErrorObserver(5, this))
        viewModel.statusMessage.observe(viewLifecycleOwner,
                FormErrorObserver(6, this))

        // The green button copies the current maximum into the amount, and the red button copies
        // the minimum. Either value is null until the combiner has run.
        amount_field.greenButton.onClick {
            viewModel.amount.value = viewModel.maxAmount.value
        }

        amount_field.redButton.onClick {
            viewModel.amount.value = viewModel.minAmount.value
        }

        auto_renew_btn.onClick {
            // Without a parent fragment nothing starts. The currency extra is null when no item
            // has been set.
            parentFragment?.requireActivity()?.also { activity ->
                activity.startActivity<FundingAutoRenewActivity>(Pair("currency", viewModel.uiState.value?.privaLin?.symbol))
            }
        }

        cob_as_fee_button.onClick {
            requireActivity().startActivity<CobAsFeeActivity>()
        }

        bid_btn.onClick {
            viewModel.placeFundingOrder(Side.BID)
        }

        offer_btn.onClick {
            viewModel.placeFundingOrder(Side.ASK)
        }
    }

    /**
     * Pagers call this on visibility changes. Showing the page refreshes access, and hiding it
     * closes the keyboard.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            viewModel.refreshAccessState()
        } else {
            view?.hideKeyboard()
        }
    }

    /**
     * The handler is created lazily by the state observer and reused across error states.
     */
    var handler: Handler? = null
    var delayedAction: Runnable? = null

    /**
     * A new item is ignored while the fragment is detached, because the view model can't be used
     * then.
     */
    fun updatePrivaLin(privaLinItem: PrivaLinItem) {
        if (!isAdded) {
            return
        }
        viewModel.uiState.value = privaLinItem
        viewModel.refreshAccessState()
    }

    companion object {
        /** Lets FormErrorObserver reach the view model. */
        @JvmStatic
        fun getViewModelOf(fragment: FundingFormFragment) = fragment.viewModel
    }
}
