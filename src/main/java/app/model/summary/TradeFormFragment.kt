/*
 * Shows a bottom-anchored, full-width dialog form for placing market, limit, stop and limit-stop
 * orders on one trading pair. The "pair" argument builds the Order that the layout binds to and an
 * OrderFormModel whose buy and sell limits loadAccountData fills from wallet balances, position
 * and exchange rates. Shared order-book and ticker LiveData feed updateOrderBooks and
 * updateTickerPrice, which keep the depth lists, the best bid and ask, and the order's current
 * price up to date. A buy or sell tap runs placeOrderForSide. It validates the fields and checks
 * the balance, then shows a confirmation, asks the server to check the order, or calls
 * submitOrder. Confirmation dialogs report back through onClick, are tracked in openDialogs and
 * closed in onDismiss, which also clears order so that late book and price updates are ignored.
 */
package app.model.summary

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import app.main.NumberUtils
import app.main.PreferenceStore
import app.databinding.OrderFormBinding2
import app.exchange.ExchangeDataCache
import app.common.actionBarHeight
import app.common.balanceRepository
import app.common.dpToPx
import app.common.floatDpToPx
import app.common.formatWithScale
import app.common.getMarketRepository
import app.common.hasNavigationBar
import app.common.navigationBarHeight
import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.statusBarHeight
import app.common.toggleBackgroundColorRepeat
import app.common.tradingRepository
import app.common.withLoading
import app.trade.orderbook.OrderBookViewModel
import app.trade.view.TradeViewModel
import com.beldarex.widget.CardPopup
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import com.beldarex.model.Order
import com.beldarex.model.OrderBookItem
import com.beldarex.model.Request
import com.beldarex.model.Side
import com.beldarex.model.Source
import com.beldarex.model.TradingPair
import com.beldarex.model.Type
import com.beldarex.model.UserTag
import com.beldarex.widget.CobxEditText
import com.beldarex.widget.CustomIndicatorView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import lambdas.BookItemClickListener
import unnamed.TradeFormClickListener
import mehdi.sakout.fancybuttons.FancyButton
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import tr.xip.errorview.ErrorView

/**
 * Serves as the button listener of both confirmation dialogs, so whichever alert is confirmed,
 * onClick submits the fragment's current order.
 */
class TradeFormFragment : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * Assigned in onCreateView; every use after that, including applyPairArgument, relies on it
     * being set.
     */
    lateinit var binding: OrderFormBinding2
    /**
     * Null until a "pair" argument is applied and again after onDismiss; updateOrderBooks and
     * applyPrices return early while it is null, but the submit paths dereference it with !!.
     */
    var order: Order? = null
    /**
     * Created per pair in applyPairArgument; loadAccountData checks isInitialized before reading
     * its pair, and placeOrderForSide reads its exchange and margin limits.
     */
    lateinit var funds: OrderFormModel

    /**
     * Holds the selected trading pair, the order source (exchange or margin) and the enabled flag
     * that onViewCreated derives from the user's tags.
     */
    val viewModel: TradeSourceViewModel by viewModel()

    /**
     * Built once on first use and reused, so each market confirmation overwrites the previous
     * title and message before create() makes a new dialog.
     */
    private val marketAlertBuilder by lazy {
        AlertDialog.Builder(context!!)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
    }
    /**
     * Kept apart from the market builder so buildAbnormalOrderDialog can set its own title and
     * message without touching the market confirmation; both route their buttons to onClick.
     */
    private val abnormalOrderAlertBuilder by lazy {
        AlertDialog.Builder(context!!)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
    }

    /**
     * Null until the first book update after a pair is applied, when it is created and attached to
     * its list.
     */
    var sellBookAdapter: DepthAdapter? = null
    var buyBookAdapter: DepthAdapter? = null
    /**
     * Upper bound on the rows passed to each adapter; a side with 35 levels shows only its first
     * 20.
     */
    var maxBookSize = 20
    /**
     * First is the price of the first bid level, second the price of the first ask level, 0.0 for
     * an empty side; read by the limit-order check in placeOrderForSide.
     */
    var bookPriceRange: Pair<Double, Double>? = null
    private lateinit var orderBookViewModel: OrderBookViewModel

    /**
     * Every confirmation dialog this fragment shows is added here so onDismiss can close those
     * still open when the form goes away.
     */
    private var openDialogs: MutableList<AlertDialog>

    init {
        openDialogs = ArrayList()
    }


    /**
     * A single card popup shared by all touch hints, 190 dp wide with 12 sp text; setTouchHint
     * swaps its text per view.
     */
    private val popUp by lazy {
        CardPopup(context!!).apply {
            this.width = context!!.dpToPx(190).toInt()
            contentView.findViewById<TextView>(R.id.popup_card_text).textSize = 12f
        }
    }

    /**
     * type selects the horizontal placement and direction the vertical one. Type 4 gives 4 and 6 =
     * 4, nonzero, so the card is centred: a 300 px view with a 200 px card gives an x offset of
     * 50. The default type 1 gives 0 and stays left-aligned. Direction 1 opens below the anchor;
     * any other value shifts it up by the view height plus the card height, for example 48 + 60 =
     * 108 px, so it sits above.
     */
    private fun setTouchHint(view: View, textRes: Int, type: Int = 1, direction: Int = 0) {
        view.setOnTouchListener { _, event ->
            with(popUp) {
                // Only a press toggles the card: a second press on any hinted view closes it
                // instead of moving it.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (isShowing) {
                        dismiss()
                    } else {
                        contentView.findViewById<TextView>(R.id.popup_card_text).setText(textRes)
                        // The card is measured before showing because its measured height is
                        // needed for the upward offset.
                        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                        // type picks the horizontal alignment, direction whether the card opens below the view
                        val xOffset = if ((type and 0b0110) != 0) (view.width - width) / 2 else 0
                        val yOffset = if (direction == 1) 0 else -(view.height + contentView.measuredHeight)
                        showAsDropDown(view, xOffset, yOffset)
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so the tab or button still gets its
            // normal click.
            false
        }
    }

    /**
     * Unlike setButtonsEnabled this sets the two buttons independently; placeOrderForSide uses it
     * after a failed balance check.
     */
    private fun setBuySellEnabled(buyEnabled: Boolean, sellEnabled: Boolean) {
        requireView().findViewById<FancyButton>(R.id.trade_form_buy_btn).isEnabled = buyEnabled
        requireView().findViewById<FancyButton>(R.id.trade_form_sell_btn).isEnabled = sellEnabled
    }

    /**
     * Only records the price on the order; after onDismiss has cleared order the call does
     * nothing.
     */
    @SuppressLint("SetTextI18n")
    fun updateTickerPrice(tickerPrice: String) {
        order?.currentPrice = tickerPrice
    }

    /**
     * Called with both sides each time either side changes; the full lists are copied into
     * CopyOnWriteArrayLists on the order, while the adapters get at most maxBookSize rows.
     */
    fun updateOrderBooks(buyBookList: List<OrderBookItem>, sellBookList: List<OrderBookItem>) {
        if (order == null) return
        order?.buyBook = CopyOnWriteArrayList(buyBookList)
        order?.sellBook = CopyOnWriteArrayList(sellBookList)
        // The first element of each list is taken as the best price of that side;
        // parseRoundedDouble turns the string price into a Double.
        bookPriceRange =
                Pair(
                        if (buyBookList.isEmpty()) 0.0 else NumberUtils.parseRoundedDouble(buyBookList.first().price),
                        if (sellBookList.isEmpty()) 0.0 else NumberUtils.parseRoundedDouble(sellBookList.first().price)
                )
        var tempBuyBookList = buyBookList
        if (tempBuyBookList.size > maxBookSize) {
            tempBuyBookList =
                    tempBuyBookList.subList(0, maxBookSize)
        }
        // An existing adapter is updated under a lock on that adapter, so two updates to the same
        // side do not interleave.
        if (buyBookAdapter != null) synchronized(buyBookAdapter!!) {
            buyBookAdapter!!.updateDepth(order!!.tradingPair!!, tempBuyBookList)
        } else {
            // Reached on the first update after applyPairArgument has reset the adapters; the new
            // adapter is attached to its list and a redraw is scheduled.
            buyBookAdapter = DepthAdapter(order!!.tradingPair!!, tempBuyBookList, Side.BID)
            requireView().findViewById<RecyclerView>(R.id.buy_book).adapter = buyBookAdapter
            scheduleBookRefresh(true)
        }
        var tempSellBookList = sellBookList
        if (tempSellBookList.size > maxBookSize) {
            tempSellBookList =
                    tempSellBookList.subList(0, maxBookSize)
        }
        if (sellBookAdapter != null) synchronized(sellBookAdapter!!) {
            sellBookAdapter!!.updateDepth(order!!.tradingPair!!, tempSellBookList)
        } else {
            sellBookAdapter = DepthAdapter(order!!.tradingPair!!, tempSellBookList, Side.ASK)
            requireView().findViewById<RecyclerView>(R.id.sell_book).adapter = sellBookAdapter
            scheduleBookRefresh(true)
        }
    }

    /**
     * Posts one notifyDataSetChanged for both adapters a second later on the main thread,
     * whichever thread calls it.
     */
    private fun scheduleBookRefresh(showProgressBar: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            buyBookAdapter?.notifyDataSetChanged()
            sellBookAdapter?.notifyDataSetChanged()
        }, 1000)
    }

    /**
     * Fills a field from picked values: buy is cut to the quote scale and sell to the base scale,
     * always rounding down. With a quote scale of 2 and a base scale of 3, buy 101.239 gives
     * "101.23" and sell 0.5 gives "0.500". Going through toString keeps BigDecimal from expanding
     * the binary double value.
     */
    fun applyPrices(buy: Double, sell: Double, side: Side) {
        if (order == null) return
        val priceString: String
        val amountString: String
        val price2BgRes: Int
        val price1BgRes: Int

        // Falls back to 8 decimal places when there is no pair or it reports no scale.
        val quoteScale = order?.tradingPair?.minQuoteIncrementScale() ?: 8
        val baseScale = order?.tradingPair?.minBaseUnitScale() ?: 8

        priceString = BigDecimal(buy.toString()).setScale(quoteScale, RoundingMode.FLOOR).toPlainString()
        amountString =
                BigDecimal(sell.toString()).setScale(baseScale, RoundingMode.FLOOR).toPlainString()

        // Green for a bid and red for an ask, used as the flash colour of the price field that
        // receives the value.
        price2BgRes = when (side) {
            Side.BID -> R.color.cobinGreen
            Side.ASK -> R.color.cobinRed
        }
        price1BgRes = when (side) {
            Side.BID -> R.color.cobinGreen
            Side.ASK -> R.color.cobinRed
        }
        val tabLayout = requireView().findViewById<TabLayout>(R.id.trade_form_tab_layout)
        // The selected tab picks the target: tab 0 writes amountString to the amount, tabs 1 and 2
        // write priceString to order.price and flash the price_2 field, and tab 3 writes it to
        // secondPrice and flashes the price_1 field.
        when (tabLayout.selectedTabPosition) {
            // Market: amount
            0 -> {
                order?.amount = amountString
            }

            // Limit and stop: price
            1, 2 -> {
                order?.price = priceString
                requireView().findViewById<CobxEditText>(R.id.trade_form_price_2).editText.toggleBackgroundColorRepeat(price2BgRes, R.color.amountGray, 500, true)
            }

            // Limit stop: second price
            3 -> {
                order?.secondPrice = priceString
                requireView().findViewById<CobxEditText>(R.id.trade_form_price_1).editText.toggleBackgroundColorRepeat(price1BgRes, R.color.amountGray, 500, true)
            }
        }
    }

    /**
     * Disables both buttons while a request is in flight; the submit path turns them back on when
     * it finishes.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        requireView().findViewById<FancyButton>(R.id.trade_form_buy_btn).isEnabled = enabled
        requireView().findViewById<FancyButton>(R.id.trade_form_sell_btn).isEnabled = enabled
    }

    /**
     * Applies validation, the balance check and the type-specific confirmation, and only an order
     * that passes both validations with enough balance goes further.
     */
    fun placeOrderForSide(side: Side) {
        order!!.side = side
        val isAmountValid = isOrderValid(order!!)
        // Market orders skip the price fields, so for them this is always true.
        val isTotalWithinBalance = order!!.type == Type.MARKET || validatePrices(order!!)
        var processedOrder: Order? = null
        if (isAmountValid || isTotalWithinBalance) {
            var balanceNotEnough = false
            // With an empty amount the balance check is skipped; isOrderValid has already flagged
            // the empty field in that case.
            if (order!!.amount.isNotEmpty()) {
                when (order!!.side) {
                    Side.BID -> {
                        // Orders that need a second price use getSecondPay as the cost, others
                        // getPay; the result is compared with the buy limit for the order's
                        // source.
                        val buyAmount = if (order!!.needSecondPrice()) order!!.getSecondPay() else order!!.getPay()
                        val balanceAmount = if (order!!.source == Source.EXCHANGE) funds.exchangeBuyLimit else funds.marginBuyLimit
                        if (buyAmount > balanceAmount) {
                            balanceNotEnough = true
                            setBuySellEnabled(true, false)
                        }
                    }
                    Side.ASK -> {
                        // For a sell the limit is compared with the amount itself: a limit of 0.5
                        // with an amount of 0.8 fails.
                        val sellAmount =
                        if (order!!.source == Source.EXCHANGE) funds.exchangeSellLimit else funds.marginSellLimit
                        if (sellAmount < BigDecimal(order!!.amount)) {
                            balanceNotEnough = true
                        }
                        if (balanceNotEnough) setBuySellEnabled(false, true)
                    }
                }
            }
            // An order counts as processed only when both validations passed and the balance is
            // enough; otherwise nothing is sent and only field errors show.
            if (!balanceNotEnough) {
                if (isAmountValid && isTotalWithinBalance) processedOrder = order
            } else {
                // The shortage is reported on the amount field, whichever side failed.
                val amountNodeAmount =
                        requireView().findViewById<CobxEditText>(R.id.trade_form_amount)
                amountNodeAmount.error = resources.getString(R.string.exchange_msg_balance_not_enough)
            }
        }
        // Inside run, type, side, price and amount refer to the processed order.
        processedOrder?.run {
            if (type == Type.MARKET) {
                // The {type} and {source} placeholders in the title are filled with the localized
                // names of the order's type and source.
                marketAlertBuilder.setTitle(getString(R.string.exchange_trade_form_confirm_order_title).replace("{type}", getString(type.textResId)).replace("{source}", getString(source.textResId)))
                val b = StringBuilder(getString(R.string.exchange_trade_form_confirm_market_order_about_to))
                b.append(if (side == Side.BID) StringBuilder("<font color='#13BF99'> ").append(NumberUtils.getLocalizedString(source.textResId)).append(' ').append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_buy)).toString() else StringBuilder("<font color='#FF435A'> ").append(NumberUtils.getLocalizedString(source.textResId)).append(' ').append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_sell)).toString()).append(" $amount ${tradingPair!!.base}")
                        .append("</font>")
                        .append("<br><br>")
                        .append(getString(R.string.exchange_trade_form_price_may_be_inaccurate))
                        .append("<br><br>")
                        .append(getString(R.string.exchange_trade_form_use_limit_order_instead).replace("{type}", getString(R.string.exchange_trade_form_market)))
                        .append("<br><br>")
                        .append(getString(R.string.exchange_trade_form_confirm_market_order_are_you_sure))
                // The message is HTML, so the coloured font tag and the br line breaks are
                // rendered by Html.fromHtml.
                marketAlertBuilder.setMessage(Html.fromHtml(b.toString()))
                val alertDialog = marketAlertBuilder.create()
                // Tracked so the alert is dismissed along with the form; confirming it reaches
                // onClick, which submits.
                openDialogs.add(alertDialog)
                alertDialog.show()
            } else if (type == Type.STOP || type == Type.LIMIT_STOP) {
                // Stop orders first go to the server's checkOrder with the pair, type, side and
                // price; the buttons stay disabled and the progress bar shows until the consumers
                // handle the answer.
                setButtonsEnabled(false)
                val progressbar = requireView().findViewById<ProgressBar>(R.id.progressbar)
                RxView.visibility(progressbar).accept(true)

                // Without a context nothing is requested, and the buttons stay disabled.
                context?.let {
                    it.tradingRepository().checkOrder(Request.CheckOrder(
                            tradingPair!!.tradingPairId, type, side, this.price))
                            ?.subscribe(OrderConfirmConsumer(this@TradeFormFragment, this),
                                        OrderErrorConsumer(this@TradeFormFragment, this))
                }
            } else {
                // A limit price at or beyond the best opposite book price asks for a final confirmation
                var isOrderUnusual = false
                // For a limit order the price is compared with the best price of the opposite side
                // of the book.
                when (type) {
                    Type.LIMIT -> {
                        when (side) {
                            Side.BID -> {
                                // A bid at 101 when the first ask level is 100 meets 101 >= 100
                                // and needs confirmation.
                                if (bookPriceRange?.second != null && this.price.toDouble() >= bookPriceRange!!.second)
                                    isOrderUnusual = true
                            }
                            Side.ASK -> {
                                // An ask at 99 when the first bid level is 100 meets 99 <= 100 and
                                // needs confirmation.
                                if (bookPriceRange?.first != null && this.price.toDouble() <= bookPriceRange!!.first)
                                    isOrderUnusual = true
                            }
                        }
                    }
                    else -> {
                    }
                }
                // A limit order that does not cross the book, or any other type reaching this
                // branch, is submitted without a dialog.
                if (isOrderUnusual) {
                    val alertDialog = buildAbnormalOrderDialog(this)
                    openDialogs.add(alertDialog)
                    alertDialog.show()
                } else {
                    submitOrder(this)
                }
            }
        }
    }

    /**
     * Composes the HTML warning from three parts: why the order is notable, what it will do, and a
     * closing question naming its type. Stop and limit-stop orders say which condition was met,
     * and limit orders say the book price has been reached. The two {type} placeholders are filled
     * in order by replaceFirst.
     */
    fun buildAbnormalOrderDialog(order: Order): AlertDialog {
        val b = StringBuilder()
        if (order.type == Type.STOP || order.type == Type.LIMIT_STOP) {
            b.append(getString(R.string.exchange_trade_form_condition_fullfilled).replaceFirst("{type}", getString(R.string.exchange_trade_form_stop)).replaceFirst("{type}", if (order.type == Type.STOP) getString(R.string.exchange_trade_form_market) else if (order.type == Type.LIMIT_STOP) getString(R.string.exchange_trade_form_limit) else ""))
        } else if (order.type == Type.LIMIT) {
            b.append(getString(R.string.exchange_trade_form_limit_order_reached))
        }
        // The amount line is built as in the market confirmation: source, buy or sell, amount and
        // base currency inside a coloured font tag.
        b.append("<br><br>")
        b.append(getString(R.string.exchange_trade_form_confirm_market_order_about_to))
                .append(if (order.side == Side.BID) StringBuilder("<font color='#13BF99'> ").append(NumberUtils.getLocalizedString(order.source.textResId)).append(' ').append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_buy)).toString()
                        else StringBuilder("<font color='#FF435A'> ").append(NumberUtils.getLocalizedString(order.source.textResId)).append(' ').append(NumberUtils.getLocalizedString(R.string.exchange_trade_form_confirm_market_order_sell)).toString()).append(" ${order.amount} ${order.tradingPair!!.base}")
                .append("</font>")
                .append("<br><br>")
        // The closing question names the type in lower case for the default locale.
        if (order.type == Type.STOP) {
            b.append(getString(R.string.exchange_trade_form_confirm_order_are_you_sure).replace("{type}",
                                                                                               getString(
                                                                                                       R.string.exchange_trade_form_stop).lowercase(
                                                                                                       Locale.getDefault())))
        } else if (order.type == Type.LIMIT_STOP) {
            b.append(getString(R.string.exchange_trade_form_confirm_order_are_you_sure).replace("{type}",
                                                                                               getString(
                                                                                                       R.string.exchange_trade_form_stop_limit).lowercase(
                                                                                                       Locale.getDefault())))
        } else if (order.type == Type.LIMIT) {
            b.append(getString(R.string.exchange_trade_form_confirm_order_are_you_sure).replace("{type}",
                                                                                               getString(
                                                                                                       R.string.exchange_trade_form_limit).lowercase(
                                                                                                       Locale.getDefault())))
        }
        // The shared builder is overwritten on each call, so every dialog it creates carries the
        // latest order's text.
        abnormalOrderAlertBuilder.setMessage(Html.fromHtml(b.toString()))
        abnormalOrderAlertBuilder.setTitle(getString(R.string.exchange_trade_form_confirm_order_title).replace("{type}", getString(order.type.textResId)).replace("{source}", getString(order.source.textResId)))
        return abnormalOrderAlertBuilder.create()
    }

    /**
     * Sends the order to the trading repository; the busy state starts here even when the caller
     * has already set it.
     */
    fun submitOrder(order: Order) {
        setButtonsEnabled(false)

        val progressbar = requireView().findViewById<ProgressBar>(R.id.progressbar)
        RxView.visibility(progressbar).accept(true)

        // order.price holds the first price field and secondPrice the second, and the request
        // mapping depends on the type.
        val stopPrice = order.price
        val limitPrice = order.secondPrice

        // Fields common to every type; the prices are added below only for the types that take
        // them.
        val req = Request.PlaceOrder(
                tradingPairId = order.tradingPair!!.tradingPairId,
                source = order.source,
                type = order.type,
                side = order.side,
                size = order.amount
        )
        // STOP sends price as the stop price; LIMIT_STOP sends price as the stop and secondPrice
        // as the limit; LIMIT sends price as the limit price. MARKET sends neither.
        when {
            order.type == Type.STOP       -> req.stopPrice = stopPrice
            order.type == Type.LIMIT_STOP -> {
                req.stopPrice = stopPrice
                req.price = limitPrice
            }
            order.type == Type.LIMIT      -> {
                req.price = stopPrice
            }
        }
        // Either way the buttons come back and the progress bar hides. A placed order changes
        // the balances, so they are reloaded; a locked balance is reported in a toast, any other
        // refusal as the server's error.
        context?.let {
            // The request runs on the IO scheduler, and its result and doFinally then run on
            // whatever thread delivers them.
            it.tradingRepository().placeOrder(req).subscribeOn(Schedulers.io()).withLoading(true)
                    .doFinally {
                        setButtonsEnabled(true)
                        RxView.visibility(progressbar).accept(false)
                    }
                    .subscribe({ loadAccountData() }, { e ->
                        e.printStackTrace()
                        // The error body can be read once, so it is parsed here for both cases.
                        val errorResponse = (e as? HttpException)?.parseErrorResponse()
                        // Only the BALANCE_LOCKED code gets its own toast; a non-HTTP error leaves
                        // errorResponse null and only prints the stack trace.
                        if (errorResponse?.error?.errorCode == ErrorCode.BALANCE_LOCKED) {
                            Toast.makeText(requireActivity(), R.string.exchange_alerts_balance_locked, Toast.LENGTH_SHORT).show()
                        } else {
                            errorResponse?.let { activity?.showErrorResponse(it) }
                        }
                    })
        }
    }

    /**
     * Returns false and sets an error on the field when it is empty, has more decimals than scale,
     * or equals zero; it never clears the error itself.
     */
    private fun validateAmountInput(text: CobxEditText, scale: Int): Boolean {
        if (text?.text.isNullOrEmpty()) {
            text.error = resources.getString(R.string.exchange_msg_input_empty_error)
            return false
        }

        // The text goes through NumberUtils.normalizeNumber with the default locale before
        // BigDecimal parses it.
        val formattedString = NumberUtils.normalizeNumber(text.text.toString(), Locale.getDefault())
        val decimalAmount = BigDecimal(formattedString)
        // "1.23456" has scale 5, so with a limit of 4 it fails and the message is formatted with
        // 4.
        if (decimalAmount.scale() > scale) {
            text.error = getString(R.string.exchange_msg_input_error, scale)
            return false
        } else if (decimalAmount.compareTo(BigDecimal.ZERO) == 0) {
            // The field is matched against the three known inputs to choose between the amount and
            // price wording for the zero error.
            when (text) {
                requireView().findViewById<CobxEditText>(R.id.trade_form_amount) -> {
                    text.error = text.resources.getString(R.string.exchange_msg_zero_amount_error)
                }
                requireView().findViewById<CobxEditText>(R.id.trade_form_price_2), requireView().findViewById<CobxEditText>(R.id.trade_form_price_1) -> {
                    text.error = text.resources.getString(R.string.exchange_msg_zero_price_error)
                }
            }
            return false
        }
        return true
    }

    /**
     * Checks both price fields so each gets its error, but clears an error only on a field that
     * passed.
     */
    fun validatePrices(order: Order): Boolean {
        val scale = order?.tradingPair?.minQuoteIncrementScale()
        val price2Valid =
                validateAmountInput(requireView().findViewById<CobxEditText>(R.id.trade_form_price_2),
                                    scale ?: 8)
        val price1Valid =
                validateAmountInput(requireView().findViewById<CobxEditText>(R.id.trade_form_price_1),
                                    scale ?: 8)
        if (price2Valid) {
            requireView().findViewById<CobxEditText>(R.id.trade_form_price_2).error = null
        }
        if (price1Valid) {
            requireView().findViewById<CobxEditText>(R.id.trade_form_price_1).error = null
        }
        // The price_1 result matters only for orders that need a second price: a limit order with
        // an empty price_1 can still pass.
        return price2Valid && (!order.needSecondPrice() || price1Valid)
    }

    /**
     * Validates the amount field's text, then parses order.amount and checks it against the pair's
     * minimum and maximum base size.
     */
    fun isOrderValid(order: Order): Boolean {
        // The !! calls mean a pair without a base scale, minimum or maximum throws here instead of
        // failing validation.
        val scale = order.tradingPair!!.minBaseUnitScale()!!
        if (!validateAmountInput(requireView().findViewById<CobxEditText>(R.id.trade_form_amount),
                                 scale)) {
            return false
        }

        val amount = BigDecimal(order.amount)
        val minAmount = order.tradingPair!!.minBaseSize()!!
        val decimalMinAmount = BigDecimal(minAmount)
        // A minimum of "0.001" has scale 3, so the error shows the bound with three decimals.
        if (amount < decimalMinAmount) {
            requireView().findViewById<CobxEditText>(R.id.trade_form_amount).error =
                    resources.getString(
                            R.string.exchange_msg_min_size_error,
                            formatWithScale(minAmount, decimalMinAmount.scale())
                    )
            return false
        } else {
            val maxAmount = order.tradingPair!!.maxBaseSize()!!
            val decimalMaxAmount = BigDecimal(maxAmount)
            if (amount > decimalMaxAmount) {
                requireView().findViewById<CobxEditText>(R.id.trade_form_amount).error =
                        resources.getString(
                                R.string.exchange_msg_max_size_error,
                                formatWithScale(maxAmount, decimalMaxAmount.scale())
                        )

                return false
            }
        }
        // The error is cleared only after every amount check has passed.
        requireView().findViewById<CobxEditText>(R.id.trade_form_amount).error = null
        return true
    }

    /**
     * Takes the pair from the current arguments again, as onViewCreated does, and reloads the
     * account data. Without a pair in the arguments nothing changes.
     */
    fun refresh(showProgressBar: Boolean) {
        val args = arguments ?: return
        if (!args.containsKey("pair")) return
        applyPairArgument(args)
        loadAccountData()
        // The books are redrawn a second later, after the adapters have been reset above.
        scheduleBookRefresh(showProgressBar)
    }

    /** Sets up the order, the form model and the book for the "pair" argument. */
    private fun applyPairArgument(args: Bundle) {
        // The pair and the last trade price are required together; a bundle with "pair" but no
        // "last_trade_price" fails the cast.
        val pair = args["pair"] as TradingPair
        val currentPriceStr = args["last_trade_price"] as String
        order = Order(Side.ASK).apply {
            viewModel.tradingPair.value = pair
            // Pairs without margin force the exchange source; with margin the previously selected
            // source is kept.
            if (!pair.marginEnabled) viewModel.source.value = Source.EXCHANGE
            tradingPair = pair
            currentPrice = currentPriceStr
        }
        // A fresh form model drops the limits of the previous pair until loadAccountData fills
        // them again.
        funds = OrderFormModel(pair)
        // Resetting the adapters makes the next updateOrderBooks create new ones for the new pair.
        sellBookAdapter = null
        buyBookAdapter = null
        binding.setOrder(order)
    }

    /**
     * Called on view creation, on refresh, and after each placed order; every request is
     * fire-and-forget.
     */
    fun loadAccountData() {
        // Without a context the wallet balances are not requested, but the position request below
        // still runs.
        context?.let {
            it.balanceRepository().getWalletBalances().subscribe(
                    BalancesHandler(this@TradeFormFragment), ErrorPrinter)
        }
        // Without a pair there is no position or exchange rate to request.
        if (!::funds.isInitialized) return
        // The position and the exchange rates of base and quote are requested together and
        // combined into the margin maxima.
        Observable.zip(
                requireActivity().tradingRepository().getPosition(funds.pair.tradingPairId),
                requireActivity().getMarketRepository().getExchangeRate(funds.pair.base),
                requireActivity().getMarketRepository().getExchangeRate(funds.pair.quote),
                PositionCombiner(this@TradeFormFragment)
        )
                .subscribeOn(Schedulers.io()).withLoading(true)
                .subscribe(MarginLimitConsumer(this@TradeFormFragment)
                ) { it.printStackTrace() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless dialog using the full-screen style; onViewCreated then anchors and sizes its
        // window.
        setStyle(STYLE_NO_FRAME, R.style.fullScreenDialog)
        // Obtained here rather than in onViewCreated so it exists before the observers are
        // registered.
        orderBookViewModel = getSharedViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_trade_form, container, false)
        // The view lifecycle owner lets LiveData expressions in the layout update while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Clearing order first makes later book and ticker callbacks return early.
     */
    override fun onDismiss(dialog: DialogInterface) {
        order = null
        // The parent is told only when it implements the listener and is visible.
        val parent =
                if (parentFragment is OnOrderDialogDismissListener && parentFragment!!.isVisible) parentFragment
                else null
        (parent as? OnOrderDialogDismissListener)?.onOrderDialogDismissed()
        // Closes any confirmation still open so it cannot submit after the form is gone.
        openDialogs.forEach { it.dismiss() }
        openDialogs.clear()

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val user = PreferenceStore.getInstance().userInfo

        // Placing orders needs both the AllowMargin and AllowFunding tags; a missing user or tag
        // list counts as not allowed.
        val isAbleToPlaceOrder = user?.tags?.containsAll(listOf(UserTag.AllowMargin, UserTag.AllowFunding)) ?: false
        viewModel.enabled.set(isAbleToPlaceOrder)

        // Source changes go to TradeSourceObserver for as long as the view lives.
        viewModel.source.observe(viewLifecycleOwner, TradeSourceObserver(this@TradeFormFragment))

        // Either side of the book feeds both lists; the price comes from the trade screen's ticker.
        orderBookViewModel.bidItems.observe(viewLifecycleOwner, Observer { updateOrderBooks(it, orderBookViewModel.askItems.value ?: emptyList()) })
        // The other side's current value, or an empty list, is paired with each new list, so a
        // side that has not arrived yet counts as empty.
        orderBookViewModel.askItems.observe(viewLifecycleOwner, Observer { updateOrderBooks(orderBookViewModel.bidItems.value ?: emptyList(), it) })
        // The ticker view model is taken from the activity, so the price is the one shown on the
        // trade screen.
        getSharedViewModel<TradeViewModel> { activity }.latestTicker.observe(viewLifecycleOwner, Observer { updateTickerPrice(it.price) })

        requireView().findViewById<View>(R.id.touch_view).setOnTouchListener(LockTouchListener)
        requireView().findViewById<ErrorView>(R.id.unauthorized_view).setRetryListener(MarginRetryListener(this))

        // Clearing the decor padding lets the form touch the screen edges.
        dialog!!.window!!.decorView.setPadding(0, 0, 0, 0)

        // With no arguments the window keeps its default height; a "customized_height" argument
        // wins over the computed one.
        with(dialog!!.window!!.attributes) {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            val args = arguments
            if (args != null) {
                if (args["customized_height"] != null) {
                    height = args.getInt("customized_height")
                } else {
                    val typedValue = TypedValue()
                    if (context!!.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue,
                                                         true)) {
                        // Screen height minus the status bar, action bar and 52 dp: 2000 − 60 −
                        // 140 − 104 (52 dp at density 2) gives 1696 px, and a 120 px navigation
                        // bar raises it to 1816.
                        height =
                                (Resources.getSystem().displayMetrics.heightPixels - context!!.statusBarHeight() - context!!.actionBarHeight() - context!!.floatDpToPx(52.0f).toInt())

                        if (context!!.hasNavigationBar()) {
                            height += context!!.navigationBarHeight()
                        }
                    } else {
                        // If the theme gives no action bar size, the window takes the full height.
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }
        }


        // Without a "pair" argument no order is created and both buttons stay off.
        val args = arguments
        if (null != args) {
            if (args.containsKey("pair")) {
                applyPairArgument(args)
            } else {
                setButtonsEnabled(false)
            }
        }
        // Runs after applyPairArgument so that funds is set and the position request can go out.
        loadAccountData()
        binding.executePendingBindings()

        val tabLayout = requireView().findViewById<TabLayout>(R.id.trade_form_tab_layout)
        // Initialize Tabs
        tabLayout.addOnTabSelectedListener(TradeTabListener(this@TradeFormFragment))
        // The listener is attached before tab 1 is selected, so it sees that first selection.
        val tab = tabLayout.getTabAt(1)
        tab?.select()

        // Setup button states
        val amountChanges: Observable<CharSequence> =
                RxTextView.textChanges(requireView().findViewById<CobxEditText>(R.id.trade_form_amount).editText)
        val price2Changes: Observable<CharSequence> =
                RxTextView.textChanges(requireView().findViewById<CobxEditText>(R.id.trade_form_price_2).editText)
        val price1Changes: Observable<CharSequence> =
                RxTextView.textChanges(requireView().findViewById<CobxEditText>(R.id.trade_form_price_1).editText)
        // combineLatest waits for one value from each field; RxTextView emits the current text on
        // subscription, so a first state arrives at once and then on every edit.
        Observable.combineLatest(amountChanges, price2Changes, price1Changes,
                                             OrderSubmitCombiner<CharSequence, CharSequence, CharSequence, Boolean>(this@TradeFormFragment))
                .subscribe(ToggleStateConsumer<Boolean>(this@TradeFormFragment), ErrorPrintConsumer)

        // Setup range values
        requireView().findViewById<CobxEditText>(R.id.trade_form_amount).greenButton.setOnClickListener(TradeFormClickListener(0, this))
        requireView().findViewById<CobxEditText>(R.id.trade_form_amount).redButton.setOnClickListener(TradeFormClickListener(1, this))
        requireView().findViewById<CobxEditText>(R.id.trade_form_price_2).greenButton.setOnClickListener(TradeFormClickListener(2, this))
        requireView().findViewById<CobxEditText>(R.id.trade_form_price_2).redButton.setOnClickListener(TradeFormClickListener(3, this))
        requireView().findViewById<CobxEditText>(R.id.trade_form_price_1).greenButton.setOnClickListener(TradeFormClickListener(4, this))
        requireView().findViewById<CobxEditText>(R.id.trade_form_price_1).redButton.setOnClickListener(TradeFormClickListener(5, this))

        // Setup bid ask button
        requireView().findViewById<FancyButton>(R.id.trade_form_buy_btn).also {
            // debounce turns a burst of taps into one submit 200 ms after the last, and observeOn
            // brings that back to the main thread for the view work.
            RxView.clicks(it).debounce(
                    200,
                    TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(SubmitResultConsumer<Any>(this, Side.BID), ErrorPrintConsumer)
        }
        requireView().findViewById<FancyButton>(R.id.trade_form_sell_btn).also {
            RxView.clicks(it).debounce(
                    200,
                    TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(SubmitResultConsumer<Any>(this, Side.ASK), ErrorPrintConsumer)
        }

        // Order book init
        ItemClickSupport.from(requireView().findViewById<RecyclerView>(R.id.buy_book)).itemClickListener = BookItemClickListener(0, this)

        ItemClickSupport.from(requireView().findViewById<RecyclerView>(R.id.sell_book)).itemClickListener = BookItemClickListener(1, this)
        // The lists neither resize with content nor scroll with the outer layout.
        requireView().findViewById<RecyclerView>(R.id.buy_book).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.buy_book).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.sell_book).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.sell_book).isNestedScrollingEnabled = false

        (if (requireView().findViewById<RecyclerView>(R.id.buy_book).adapter == null && buyBookAdapter != null) requireView().findViewById<RecyclerView>(
                R.id.buy_book) else null)?.also {
            // When the view is recreated while the fragment keeps its adapters, they are attached
            // to the new lists here.
            it.adapter = buyBookAdapter
            scheduleBookRefresh(true)
        }
        (if (requireView().findViewById<RecyclerView>(R.id.sell_book)?.adapter == null && sellBookAdapter != null) requireView().findViewById<RecyclerView>(
                R.id.sell_book) else null)?.also {
            it.adapter = sellBookAdapter
            scheduleBookRefresh(true)
        }
        // Each list gets a layout listener that runs on every global layout pass of its view tree.
        requireView().findViewById<RecyclerView>(R.id.buy_book)
                .viewTreeObserver
                .addOnGlobalLayoutListener(BuyBookLayoutListener(this@TradeFormFragment))

        requireView().findViewById<RecyclerView>(R.id.sell_book)
                .viewTreeObserver
                .addOnGlobalLayoutListener(SellBookLayoutListener(this@TradeFormFragment))

        // The first child of a TabLayout is the LinearLayout holding the tab views, so its
        // children are the four tabs in order.
        val tabStrip = requireView().findViewById<TabLayout>(R.id.trade_form_tab_layout).getChildAt(0) as LinearLayout
        // Type 4 centres each tab hint. Direction 2 opens the market and limit hints above their
        // tabs, and direction 1 opens the stop hints below.
        setTouchHint(tabStrip.getChildAt(0), R.string.exchange_trade_form_market_order_hint, 4, 2)
        setTouchHint(tabStrip.getChildAt(1), R.string.exchange_trade_form_limit_order_hint, 4, 2)
        setTouchHint(tabStrip.getChildAt(2), R.string.exchange_trade_form_stop_order_hint, 4, 1)
        setTouchHint(tabStrip.getChildAt(3), R.string.exchange_trade_form_limit_stop_order_hint, 4, 1)
        // With the defaults these button hints open left-aligned above the button.
        setTouchHint(requireView().findViewById<CobxEditText>(R.id.trade_form_amount).greenButton, R.string.exchange_trade_form_max_bid_amount_tips)
        setTouchHint(requireView().findViewById<CobxEditText>(R.id.trade_form_amount).redButton, R.string.exchange_trade_form_max_ask_amount_tips)
        setTouchHint(requireView().findViewById<CobxEditText>(R.id.trade_form_price_2).greenButton, R.string.exchange_trade_form_highest_bid_price_tips)
        setTouchHint(requireView().findViewById<CobxEditText>(R.id.trade_form_price_2).redButton, R.string.exchange_trade_form_lowest_ask_price_tips)

        // The indicator view follows tab changes of the same TabLayout.
        requireView().findViewById<CustomIndicatorView>(R.id.trade_form_indicator_view).setupWithTabLayout(requireView().findViewById(R.id.trade_form_tab_layout))
    }

    /**
     * Shared by the market and abnormal-order dialogs; the dialog itself is not checked, only the
     * button.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                setButtonsEnabled(false)
                val progressbar = requireView().findViewById<ProgressBar>(R.id.progressbar)
                RxView.visibility(progressbar).accept(true)
                // Submits the fragment's current order, which is still the order confirmed as long
                // as the form has not been dismissed.
                val order = order!!
                submitOrder(order)
            }
            // Cancelling re-enables both buttons so the user can edit and submit again.
            DialogInterface.BUTTON_NEGATIVE -> {
                setButtonsEnabled(true)
                dialogInterface.cancel()
            }
        }
    }

    /**
     * Implemented by a parent fragment that needs to know when this form has closed; it is called
     * only while that parent is visible.
     */
    interface OnOrderDialogDismissListener {
        fun onOrderDialogDismissed()
    }
}
