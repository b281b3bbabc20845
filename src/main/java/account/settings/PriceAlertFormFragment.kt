/*
 * Shows a form for adding a price alert or, when newInstance was given an alert, for editing it.
 * onViewCreated reads that argument, prefills the pair button and price, and wires the clicks. The
 * pair button opens ChooseTradingPairActivity with request code 1, and its result updates the
 * button and fetches the ticker price. Submitting calls addPriceAlert or updatePriceAlert
 * depending on whether priceAlert is null, and the delete menu exists only when editing. Pairs are
 * shown with "/" and sent with "-". Every subscription goes into one CompositeDisposable, which is
 * cleared in onDestroyView.
 */
package account.settings

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.common.dpToPxRaw
import app.common.getMarketRepository
import app.common.getUserRepository

import com.beldarex.BaseAppCompatActivity
import app.main.PreferenceStore
import com.beldarex.exchange.R
import com.beldarex.features.accounts.ChooseTradingPairActivity
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlinx.coroutines.CoroutineScope

import mehdi.sakout.fancybuttons.FancyButton

import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivityForResult

class PriceAlertFormFragment : Fragment() {
    companion object {
        fun newInstance(priceAlert: Response.PriceAlert): PriceAlertFormFragment {
            return PriceAlertFormFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("price_alert", priceAlert)
                }
            }
        }
    }

    /**
     * Null means add mode and non-null means edit mode. It is filled from the arguments only in
     * onViewCreated, so it reads null before that even when editing.
     */
    private var priceAlert: Response.PriceAlert? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The getter returns a new lambda on each access; onClick reads it once, when the handler is
     * registered.
     */
    private val onAddClick: suspend CoroutineScope.(View?) -> Unit
        get() = {
            submitPriceAlert()
        }

    private val onTradingPairClick: suspend CoroutineScope.(View?) -> Unit
        get() = {
            startActivityForResult<ChooseTradingPairActivity>(1)
        }

    /**
     * Converts the displayed pair to dash form for getTicker, so "X/Y" becomes "X-Y"; a pair
     * already in dash form passes unchanged. TickerPriceSetter receives the result and
     * ErrorPrinter receives errors.
     */
    private fun loadTradingPairPrice(tradingPair: String) {
        requireActivity().getMarketRepository()
            .getTicker(tradingPair.replace("/", "-"))
            .subscribe(
                TickerPriceSetter(this),
                ErrorPrinter
            )
            .addTo(disposables)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result, such as a cancelled picker, leaves the form unchanged.
        if (resultCode != RESULT_OK) return
        if (requestCode == 1 && data != null) {
            // A missing trading_pair extra is ignored the same way.
            data.getStringExtra("trading_pair")?.let {
                view!!.find<FancyButton>(R.id.trading_pair_btn).setText(it)
                loadTradingPairPrice(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // Clearing before super ends every stream that touches this view's widgets. clear, unlike
        // dispose, leaves the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The delete action is inflated only in edit mode; this relies on priceAlert already being
        // set by onViewCreated.
        if (priceAlert != null)
            inflater.inflate(R.menu.menu_price_alert_form, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_price_alert_form, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                // The !! holds here because action_delete exists only when the menu was inflated
                // with priceAlert non-null.
                requireActivity().getUserRepository()
                    .deletePriceAlert(priceAlert!!.id)
                    .subscribe(
                        ResponsePopConsumer(this),
                        SnackbarStackTraceConsumer(this)
                    )
                    .addTo(disposables)
            }
        }
        // Returns false even after the delete is handled.
        return false
    }

    private fun submitPriceAlert() {
        val id = priceAlert?.id
        // Reads the pair back from the button's display form and turns "X/Y" back into "X-Y" for
        // the request.
        val pair = view!!.find<FancyButton>(R.id.trading_pair_btn).text.toString().replace("/", "-")
        val price = view!!.find<CobxEditText>(R.id.price_alert_form_price).text.toString()
        // In add mode, id and status are null; in edit mode, they are carried over from the
        // existing alert.
        val priceAlertForm = Request.PriceAlert(
            id = id,
            tradingPairId = pair,
            price = price,
            status = priceAlert?.status
        )

        // The mode decides the call: null priceAlert adds a new alert, otherwise the existing id
        // is updated.
        val observable = if (priceAlert == null) {
            requireActivity().getUserRepository().addPriceAlert(priceAlertForm)
        } else {
            requireActivity().getUserRepository().updatePriceAlert(priceAlert!!.id, priceAlertForm)
        }
        // doOnError hands errors to SnackbarErrorConsumer, and StackTraceConsumer then receives
        // them as the subscriber's error handler; ResultPopConsumer receives a successful result.
        observable
            .doOnError(SnackbarErrorConsumer(this@PriceAlertFormFragment))
            .subscribe(
                ResultPopConsumer(this@PriceAlertFormFragment),
                StackTraceConsumer
            )
            .addTo(disposables)
    }

    override fun onResume() {
        super.onResume()

        (activity as BaseAppCompatActivity).supportActionBar?.title = if (priceAlert == null) {
            getString(R.string.exchange_accounts_price_alert_add)
        } else {
            getString(R.string.exchange_accounts_price_alert_edit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.let {
            // combineLatest emits once both fields have emitted; textChanges emits the current
            // text on subscribe. PriceFilled's result is therefore passed to AddButtonEnabler at
            // once and again after each edit, including the setText calls below.
            Observable.combineLatest(
                RxTextView.textChanges(it.find<FancyButton>(R.id.trading_pair_btn).textViewObject),
                RxTextView.textChanges(it.find<CobxEditText>(R.id.price_alert_form_price).editText),
                PriceFilled<CharSequence, CharSequence, Boolean>()
            )
                .subscribe(
                    AddButtonEnabler(this),
                    StackTraceLogger
                )
                .addTo(disposables)


            it.find<FancyButton>(R.id.trading_pair_btn).onClick(handler = onTradingPairClick)
            it.find<FancyButton>(R.id.add_btn).onClick(handler = onAddClick)


            // The argument is read here, so anything that checks priceAlert must run after this
            // line.
            priceAlert = arguments?.getParcelable("price_alert")
            if (priceAlert == null) {
                // A new alert starts from the last trading pair stored in PreferenceStore, which
                // is kept in dash form. A value "X-Y" is shown as "X/Y" and passed unchanged to
                // loadTradingPairPrice.
                val tradingPair =
                    PreferenceStore.getInstance().lastTradingPair
                it.find<FancyButton>(R.id.trading_pair_btn)
                    .setText(tradingPair.replace("-", "/"))
                loadTradingPairPrice(tradingPair)

                // Only add mode gets the dropdown icon, because only then can the pair be picked.
                it.find<FancyButton>(R.id.trading_pair_btn).apply {
                    this.setIconResource(R.drawable.ic_dropdown)
                    this.setIconPadding(0, requireActivity().dpToPxRaw(14).toInt(), 0, 0)
                    this.setIconPosition(FancyButton.POSITION_RIGHT)
                }
            } else {
                // In edit mode, the pair is fixed: the disabled button cannot open the picker, and
                // no ticker price is loaded because the saved price is shown instead.
                it.find<FancyButton>(R.id.trading_pair_btn).let { button ->
                    button.setText(priceAlert!!.tradingPairId.replace("-", "/"))
                    button.isEnabled = false
                }
                it.find<CobxEditText>(R.id.price_alert_form_price).text = priceAlert!!.price
                // The same button submits in both modes; only its label changes to save.
                it.find<FancyButton>(R.id.add_btn).setText(getString(R.string.exchange_general_save))
            }
        }
    }
}
