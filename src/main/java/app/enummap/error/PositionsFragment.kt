/*
 * Runs the positions page. onCreate gets the view models, onCreateView binds the layout to the
 * position model, and onViewCreated hooks this package's observers to their LiveData, so this
 * order must hold. A true claim flag leads to showPositionAlert, and any event leads to the market
 * close confirmation, whose body comes from buildMarketOrderMessage. PositionCheckObserver fills
 * handler and dismissRunnable, and onDestroyView clears the pending runnable.
 */
package app.enummap.error

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.main.NumberUtils
import app.common.simpleHandleApiError
import app.databinding.OrderFormBinding3
import app.trade.view.TradeViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.model.Side
import com.beldarex.widget.CobxEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import mehdi.sakout.fancybuttons.FancyButton
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.TradingPairObserver

class PositionsFragment : Fragment() {
  lateinit var tradeViewModel: TradeViewModel
  lateinit var positionViewModel: PositionViewModel
  lateinit var binding: OrderFormBinding3
  /**
   * Holds the last runnable PositionCheckObserver scheduled for view state 1; onDestroyView
   * removes it from the handler.
   */
  var dismissRunnable: Runnable? = null
  /**
   * Created by PositionCheckObserver when state 1 first arrives; until then it is null, and
   * onDestroyView removes nothing.
   */
  var handler: Handler? = null

  /**
   * Shows the claim dialog for the current position, or returns if none is loaded. It requests the
   * claimable size, then wires the amount field through validation, comparison and button updates,
   * and wires the add button to ClaimSubmitter.
   */
  fun showPositionAlert() {
    val position = positionViewModel.positionLiveData.value ?: return

    // The claimable size arrives asynchronously; with no pair loaded, no request is made, but the
    // dialog still opens.
    positionViewModel.tradingPairLiveData.value?.tradingPairId?.let { pairId ->
      positionViewModel.tradingRepository.getClaimable(pairId)
              .subscribe(ErrorMessageConsumer(positionViewModel), FunctionConsumer<Throwable>(requireActivity()::simpleHandleApiError))
    }

    val builder = MaterialDialog.Builder(requireActivity())
    builder.customView(R.layout.fragment_price_alert_form, false)
    // Both listeners post false, so the flag that opened the dialog is cleared when it shows and
    // again when it closes.
    builder.showListener(DialogShowListener(this))
    builder.dismissListener(DialogDismissListener(this))

    val dia_price_alert_form: MaterialDialog = builder.build()
    // Without a custom view, the dialog is shown with no fields wired.
    val view: View? = dia_price_alert_form.customView
    view?.let { viewItem ->
      val tradingPairBtn = viewItem.findViewById<FancyButton>(R.id.trading_pair_btn)
      tradingPairBtn.setTextAllCaps(false)
      tradingPairBtn.iconImageObject?.setImageDrawable(null)

      val price = viewItem.findViewById<CobxEditText>(R.id.price_alert_form_price)
      price.title = NumberUtils.getLocalizedString(R.string.exchange_position_fill_up_your_amount)
      // The claimed size is in the base currency, the text before the first "-" of the pair id,
      // for example "BTC-USDT" gives "BTC".
      price.currency = position.tradingPairId.substringBefore("-")

      val addBtn = viewItem.findViewById<FancyButton>(R.id.add_btn)
      addBtn.setText(NumberUtils.getLocalizedString(R.string.exchange_position_claim))
      // Each edit must pass the validator; the comparison with the claimable size then updates the
      // claim button.
      RxTextView.textChanges(price.editText)
              .filter(ClaimAmountValidator(price, this, dia_price_alert_form, position))
              .map(ClaimAmountComparator(price, this, dia_price_alert_form, position))
              .subscribe(ClaimButtonUpdater(addBtn, price, this, dia_price_alert_form, position))

      // The {side} placeholder becomes long for a positive base size and short otherwise, so "-2"
      // and "0" both read short.
      tradingPairBtn.setText(
              NumberUtils.getLocalizedString(R.string.exchange_trade_form_claim_position_title)
                      .replace("{side}", if (position.baseSize.toFloat() > 0F)
                                      NumberUtils.getLocalizedString(R.string.exchange_trade_form_long)
                              else
                                      NumberUtils.getLocalizedString(R.string.exchange_trade_form_short)))
      // Each click submits the claim; stream errors are reported through the dialog's context.
      RxView.clicks(addBtn).subscribe(ClaimSubmitter(price, this, dia_price_alert_form, position),
              FunctionConsumer(dia_price_alert_form.context::simpleHandleApiError))
    }
    dia_price_alert_form.show()
  }

  /**
   * Builds the HTML body of the market close confirmation. A BID is written in green as a margin
   * buy and anything else in red as a margin sell, followed by the amount and currency, the price
   * warning, the limit order hint and the final question, separated by blank lines. For example,
   * ASK, "0.5" and "BTC" give a red margin sell of 0.5 BTC.
   */
  fun buildMarketOrderMessage(side: Side, amount: String, currency: String?): Spanned {
    val message = StringBuilder(NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_about_to))
    message.append(if (side == Side.BID) {
      "<font color='#13BF99'> " + NumberUtils.getLocalizedString(R.string.exchange_funds_source_margin) + " " +
              NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_buy)
    } else {
      "<font color='#FF435A'> " + NumberUtils.getLocalizedString(R.string.exchange_funds_source_margin) + " " +
              NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_sell)
    }).append(" $amount $currency").append("</font>").append("<br><br>")
            .append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_price_may_be_inaccurate))
            .append("<br><br>")
            .append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_use_limit_order_instead).replace("{type}",
                    NumberUtils.getLocalizedString(R.string.exchange_trade_form_market)))
            .append("<br><br>")
            .append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_are_you_sure))

    return Html.fromHtml(message.toString())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // the trade view model is shared with the hosting activity
    tradeViewModel = getSharedViewModel()
    // The position view model is scoped to this fragment alone.
    positionViewModel = getViewModel()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_positions_new, container, false)
    // positionViewModel must already be set, which onCreate does before this runs.
    binding.setPriceModel(positionViewModel)
    // With the view lifecycle owner set, LiveData used in the layout's binding expressions
    // refreshes the views.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops a pending state update so it does not run against a destroyed view.
    handler?.removeCallbacks(dismissRunnable)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // View state 1, which the error handlers post, shows the generic error layout.
    view.findViewById<MultiStateView>(R.id.multi_state_view).setViewForState(R.layout.view_error, 1)
    // Observers use viewLifecycleOwner, so a recreated view does not stack duplicate observers.
    // The trade screen's selected pair becomes this page's pair (TradingPairObserver reads a
    // TradingPair, which the Boolean loading never holds).
    tradeViewModel.selectedPair.observe(viewLifecycleOwner, TradingPairObserver(0, this))
    positionViewModel.positionLiveData.observe(viewLifecycleOwner, PositionObserver(this))

    positionViewModel.tradingPairLiveData.observe(viewLifecycleOwner, TradingPairObserver(1, this))
    // View state changes drive the check-all button wiring and the delayed update.
    positionViewModel.viewStateLiveData.observe(viewLifecycleOwner, PositionCheckObserver(this))
    // True opens the claim dialog; false hides the keyboard from this view.
    positionViewModel.claimEnabledLiveData.observe(viewLifecycleOwner, AlertVisibilityObserver(this, view))
    positionViewModel.eventLiveData.observe(viewLifecycleOwner, MarketOrderConfirmObserver(this))
  }
}
