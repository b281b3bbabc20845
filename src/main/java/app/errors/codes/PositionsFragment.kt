/*
 * Shows a position page bound to the shared TradeFormViewModel and opens a dialog to claim the
 * position. The view model is fetched in onCreate, bound to the layout in onCreateView and
 * observed with the view's lifecycle in onViewCreated, so these lifecycle steps must run in that
 * order. The claim dialog requests a claimable figure for latestPrice and runs each typed amount
 * through a validator, a size limit step and a button updater. Its button clicks go to an order
 * confirm consumer. buildMarketOrderMessage builds the HTML text that confirms a market order.
 */
package app.errors.codes

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.model.Side
import com.beldarex.widget.CobxEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import app.main.NumberUtils
import app.common.simpleHandleApiError
import app.databinding.PositionDetailBinding
import app.exchange.BaseExchangeFragment
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PositionsFragment : BaseExchangeFragment() {

    lateinit var binding: PositionDetailBinding
    lateinit var viewModel: TradeFormViewModel

    /**
     * With no handler, onDestroyView removes nothing.
     */
    var handler: Handler? = null
    var pendingRunnable: Runnable? = null

    /**
     * Builds the confirmation text in order: a localized lead-in, a colored span with the margin
     * label, the buy or sell word and both sizes, then the price warning, the limit order hint and
     * the closing question, separated by blank lines.
     */
    fun buildMarketOrderMessage(side: Side, baseSize: String, quoteSize: String?): Spanned {
        val builder = StringBuilder("")
            .append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_about_to))
        // Side.BID gets one font color and the buy word; every other side gets the other color and
        // the sell word. This font tag is closed right after the sizes.
        val verb = if (side == Side.BID) {
            "<font color='#13BF99'> " +
                    NumberUtils.getLocalizedString(R.string.exchange_funds_source_margin) + ' ' +
                    NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_buy)
        } else {
            "<font color='#FF435A'> " +
                    NumberUtils.getLocalizedString(R.string.exchange_funds_source_margin) + ' ' +
                    NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_sell)
        }
        // The {type} placeholder in the limit order hint is filled with the localized market word
        // before the whole string is parsed into a Spanned.
        return Html.fromHtml(
            builder.append(verb).append(" $baseSize $quoteSize").append("</font>").append("<br><br>")
                .append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_price_may_be_inaccurate))
                .append("<br><br>")
                .append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_use_limit_order_instead)
                    .replace("{type}", NumberUtils.getLocalizedString(R.string.exchange_trade_form_market)))
                .append("<br><br>").append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_are_you_sure))
                .toString()
        )
    }

    /**
     * Does nothing when no position is loaded. With a trading pair set, it first requests the
     * claimable figure, which MessageConsumer posts into latestPrice, and errors are only printed.
     * The dialog opens even without a pair.
     */
    fun showClaimPositionDialog() {
        viewModel.position.value?.let { details ->
            viewModel.tradingPair.value?.tradingPairId?.let { tradingPairId ->
                viewModel.tradingRepository.getClaimable(tradingPairId)
                    .subscribe(
                        MessageConsumer(viewModel),
                        FunctionConsumerC<Throwable>(Throwable::printStackTrace))
            }
            // The false argument leaves the custom view unwrapped, without a scroll view.
            MaterialDialog.Builder(requireActivity()).customView(
                R.layout.fragment_price_alert_form,
                false
            ).apply {
                showListener(DialogShowListener(this@PositionsFragment))
                dismissListener(DialogDismissListener(this@PositionsFragment))
            }.build().apply {
                // With no custom view, nothing is wired, yet the dialog is still shown.
                customView?.let { topView ->
                    val orderInfoButton = topView.findViewById<FancyButton>(R.id.trading_pair_btn).apply {
                        setTextAllCaps(false)
                        iconImageObject?.setImageDrawable(null)
                    }
                    val formEditText = topView.findViewById<CobxEditText>(R.id.price_alert_form_price)
                        .apply {
                            title =
                                NumberUtils.getLocalizedString(
                                    R.string.exchange_position_fill_up_your_amount)
                            // The currency is the part of the pair id before the first dash, so
                            // ETH-BTC gives ETH. An id with no dash is used whole, because split
                            // always returns at least one piece.
                            details.tradingPairId.split("-").run {
                                currency = first()
                            }
                        }
                    val addPriceAlertBtn = topView.findViewById<FancyButton>(R.id.add_btn).apply {
                        setText(NumberUtils.getLocalizedString(R.string.exchange_position_claim))
                    }
                    // Each edit must pass AmountValidator; BaseSizeLimitFilter's result then goes
                    // to SubmitButtonUpdater.
                    RxTextView.textChanges(formEditText.editText)
                        .filter(
                            AmountValidator(
                                formEditText,
                                this@PositionsFragment,
                                this,
                                details))
                        .map(
                            BaseSizeLimitFilter(
                                formEditText,
                                this@PositionsFragment,
                                this,
                                details))
                        .subscribe(
                            SubmitButtonUpdater(
                                addPriceAlertBtn,
                                formEditText,
                                this@PositionsFragment,
                                this,
                                details))
                    // The side comes from the sign of baseSize: 2.5 reads long, while 0 and -1
                    // both read short. A non-numeric baseSize makes toFloat throw.
                    orderInfoButton.setText(
                        NumberUtils.getLocalizedString(R.string.exchange_trade_form_claim_position_title)
                            .replace("{side}", NumberUtils.getLocalizedString(
                                if (details.baseSize.toFloat() > 0) R.string.exchange_trade_form_long
                                else R.string.exchange_trade_form_short)))
                    // Errors on this click stream are shown through simpleHandleApiError.
                    RxView.clicks(addPriceAlertBtn)
                        .subscribe(
                            OrderConfirmClickConsumer(
                                formEditText,
                                this@PositionsFragment,
                                this,
                                details
                                ),
                            Consumer(requireContext()::simpleHandleApiError))
                }
            }.show()
        }
    }

    /**
     * Does nothing while tradingPair holds no value.
     */
    override fun refresh() {
        viewModel.tradingPair.value?.let { pair ->
            viewModel.loadPairData(pair.tradingPairId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which binds this view model into the layout.
        viewModel = getViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to a parent; the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.positions_page, null, false)
        binding.positionViewModel = viewModel
        // Bound live data stop updating the layout once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending runnable so it does not run after the view is gone.
        handler?.removeCallbacks(pendingRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MultiStateView>(R.id.multi_state_view)
            .setViewForState(R.layout.view_error, MultiStateView.VIEW_STATE_ERROR)
        // Each observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again for each new view.
        viewModel.position.observe(viewLifecycleOwner, PositionObserver(this))
        viewModel.tradingPair.observe(viewLifecycleOwner, TradingPairObserver(this))
        viewModel.sizeOption.observe(viewLifecycleOwner, LoadingStateObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, VisibilityObserver(this, view))
        viewModel.refreshEvent.observe(viewLifecycleOwner, ConfirmDialogObserver(this))
    }

}
