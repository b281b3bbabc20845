/*
 * Shows the user's open positions in a list and drives the dialogs for claiming from a position or
 * closing it. The helper classes reach the shared view model through this fragment: observers
 * update the list and loading state, the click listener opens a menu for each row, and that menu
 * calls back into bindClaimForm or showConfirmOrder. Claim input flows through an Rx chain of
 * filter, size check and button updater, and a click submits the amount. Positions reload on every
 * resume and after a successful close.
 */
package app.enummap.mixed

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListStateBinding
import app.main.ItemClickSupport
import app.main.NumberUtils
import app.common.simpleHandleApiError
import app.ui.RecyclerSpacingDecoration
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.model.Side
import com.beldarex.widget.CobxEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import mehdi.sakout.fancybuttons.FancyButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class PositionsFragment : Fragment() {

    /**
     * Supplied by Koin and read by every helper class through this fragment, so they all act on
     * the same state.
     */
    val viewModel: OpenOrdersViewModel by viewModel()

    /**
     * These hold the runnable and handler that PositionsStateObserver uses to update the error
     * views after a delay; the handler is created once and reused.
     */
    var delayedAction: Runnable? = null
    var handler: Handler? = null

    /**
     * Fills the claim dialog's custom view for the given position and wires up its input and
     * button, and does nothing if the dialog has no custom view.
     */
    fun bindClaimForm(dialog: MaterialDialog, position: Response.Position) {
        dialog.customView?.also { view ->
            val tradingPairBtn = view.findViewById<FancyButton>(R.id.trading_pair_btn)
            tradingPairBtn.setTextAllCaps(false)
            tradingPairBtn.iconImageObject?.setImageDrawable(null)
            val priceInput = view.findViewById<CobxEditText>(R.id.price_alert_form_price)
            priceInput.title = NumberUtils.getLocalizedString(R.string.exchange_position_fill_up_your_amount)
            // The currency label is the part of the trading pair id before the first dash, so
            // ABC-XYZ gives ABC.
            priceInput.currency = position.tradingPairId.substringBefore("-")
            val add = view.findViewById<FancyButton>(R.id.add_btn)
            add.setText(NumberUtils.getLocalizedString(R.string.exchange_position_claim))
            // Each text change must pass ClaimAmountFilter, is then mapped to whether it is within
            // the claimable amount, and finally updates the button and the error text.
            RxTextView.textChanges(priceInput.editText)
                .filter(ClaimAmountFilter(priceInput, this, dialog, position))
                .map(ClaimSizeCheck<Any, Boolean>(priceInput, this, dialog, position))
                .subscribe(ClaimButtonUpdater<Boolean>(add, priceInput, this, dialog, position))
            tradingPairBtn.setText(NumberUtils
                .getLocalizedString(R.string.exchange_trade_form_claim_position_title)
                .replace(
                    "{side}",
                    NumberUtils.getLocalizedString(
                        when {
                            // A positive base size is labelled long and anything else is labelled
                            // short, so a size of 0 counts as short.
                            position.baseSize.toFloat() > 0f -> R.string.exchange_trade_form_long
                            else -> R.string.exchange_trade_form_short
                        }
                    )
                )
            )
            // Errors from the click stream go to the dialog context's simpleHandleApiError.
            RxView.clicks(add)
                .subscribe(ClaimSubmitter<Any>(priceInput, this, dialog, position),
                    FunctionConsumer(dialog.context::simpleHandleApiError))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingUtil.inflate<ListStateBinding>(inflater, R.layout.fragment_positions, container, false).apply {
            // Binding the view model and a lifecycle owner lets the layout's bindings observe the
            // view model's live data.
            setViewModel(this@PositionsFragment.viewModel)
            setLifecycleOwner(this@PositionsFragment)
        }.root

    override fun onResume() {
        // Reloading on each resume keeps the list current whenever the user returns to the screen.
        viewModel.loadPositions()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the view's lifecycle, so they stop when the view is
        // destroyed.
        viewModel.positions.observe(viewLifecycleOwner, PositionsListObserver(this))
        viewModel.loadingState.observe(viewLifecycleOwner, PositionsStateObserver(this))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {

            setHasFixedSize(true)
            addItemDecoration(RecyclerSpacingDecoration.Builder().apply {
                setMargins(16, 0, 16, 0)
                dividerHeight = 1 * density
                dividerColor = (ContextCompat.getColor(context, R.color.darkGray))
            }.build())

            ItemClickSupport.from(this).itemClickListener = PositionClickListener(this, this@PositionsFragment)
        }
    }

    /**
     * Builds a confirmation dialog for closing a position at market price; pressing OK runs
     * CancelAllPositionsCallback for the view model's current pair.
     */
    fun showConfirmOrder(position: Response.Position) {
        MaterialDialog.Builder(requireActivity()).apply {
            theme(Theme.LIGHT)
            title(getString(R.string.exchange_trade_form_confirm_order_title)
                .replace("{type}", getString(R.string.exchange_open_order_market))
                .replace("{source}", getString(R.string.exchange_funds_source_margin)))
            negativeText(R.string.exchange_button_cancel)
            positiveText(R.string.exchange_button_ok)
            position.baseSize?.let { basezize ->
                val side = when {
                    // A positive size gives ASK with the sell wording, and zero or a negative size
                    // gives BID with the buy wording; for -1.5 the side is BID and showSize
                    // becomes 1.5.
                    basezize.toFloat() > 0 -> Side.ASK
                    else -> Side.BID
                }
                val showSize = basezize.replace("-", "")
                val symbol = position.tradingPairId?.substringBefore("-")
                // The message is HTML: the side and amount sit inside a coloured font tag, and
                // double line breaks separate the paragraphs before Html.fromHtml renders them.
                val actionText = StringBuilder(NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_about_to))
                    .append(
                        if (side == Side.BID)
                            "<font color='#13BF99'> ${NumberUtils.getLocalizedString(R.string.exchange_funds_source_margin)} " +
                                NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_buy)
                        else
                            "<font color='#FF435A'> ${NumberUtils.getLocalizedString(R.string.exchange_funds_source_margin)} " +
                                NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_sell)
                    )
                    .append(" $showSize $symbol").append("</font>")
                    .append("<br><br>")
                    .append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_price_may_be_inaccurate))
                    .append("<br><br>")
                    .append(
                        NumberUtils
                            .getLocalizedString(R.string.exchange_trade_form_use_limit_order_instead)
                            .replace("{type}", NumberUtils.getLocalizedString(R.string.exchange_trade_form_market))
                    )
                    .append("<br><br>")
                    .append(
                        NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_are_you_sure)
                    )
                content(
                    Html.fromHtml(actionText.toString())
                )
            }
            onPositive(CancelAllPositionsCallback(this@PositionsFragment))
            show()
        }
    }

}
