/*
 * Shows a form for changing an existing order, prefilled from an OrderHistory passed in the intent
 * under "order". onCreate copies that history into the bound Order and loads wallet balances, plus
 * margin balances when allowed, into fundBinding. It also ties text changes to validateOrder,
 * which enables or disables the save button. Tapping save runs validateOrder and then
 * validateOrderInputs; if both pass, modifyOrder sends the edit and finishWithResult closes the
 * screen. All subscriptions share one CompositeDisposable that is disposed in onDestroy.
 */
package com.beldarex.features.trade.order

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.main.LockAwareActivity
import app.main.NumberUtils
import app.main.PreferenceStore
import app.common.getTradingRepository
import app.common.getWalletRepository
import app.common.hideKeyboard
import app.databinding.OrderFormBinding2
import app.model.summary.OrderFormModel
import com.beldarex.exchange.R
import com.beldarex.model.Order
import com.beldarex.model.OrderHistory
import com.beldarex.model.Request
import com.beldarex.model.Side
import com.beldarex.model.Source
import com.beldarex.model.State
import com.beldarex.model.Type
import com.beldarex.model.UserTag
import com.beldarex.widget.CobxEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Locale
import mehdi.sakout.fancybuttons.FancyButton

class EditOrderActivity : LockAwareActivity() {
    private lateinit var binding: OrderFormBinding2
    /**
     * orderHistory, orderBinding and fundBinding are set only when the intent carries an
     * OrderHistory.
     */
    private lateinit var orderHistory: OrderHistory
    private lateinit var orderBinding: Order
    private lateinit var fundBinding: OrderFormModel // Funding info
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_order)

        intent.getSerializableExtra("order")?.let { serializableExtra ->
            val history = serializableExtra as? OrderHistory
            history?.let {
                orderHistory = history
                // Side.ASK is only the constructor argument; side is overwritten from the history
                // below, and a missing stopPrice becomes an empty string.
                orderBinding = Order(Side.ASK)
                with(orderBinding) {
                    type = history.type
                    amount = history.amount
                    price = history.price
                    secondPrice = history.stopPrice ?: ""
                    tradingPair = history.tradingPair
                    side = history.side
                    source = history.source
                    status = history.status
                }
                binding.order = orderBinding

                if (this::orderBinding.isInitialized) {
                    fundBinding = OrderFormModel(orderBinding.tradingPair!!)
                    val tradingPairId = orderBinding.tradingPair!!.tradingPairId
                    // allowShort becomes true only when the user has both the AllowMargin and
                    // AllowFunding tags and the pair has marginEnabled; a null user, null tags or
                    // null marginEnabled leave it false.
                    var allowShort = false
                    PreferenceStore.getInstance().userInfo?.run {
                        tags?.let {
                            if (it.containsAll(listOf(UserTag.AllowMargin, UserTag.AllowFunding))) {
                                allowShort = orderBinding.tradingPair?.marginEnabled ?: false
                            }
                        }
                    }
                    val marginTradingObservable =
                        if (allowShort) {
                            getTradingRepository()
                                .getMarginBalances(tradingPairId)
                                .observeOn(Schedulers.io())
                        } else {
                            // A single Unit lets zip pair with the first wallet emission, so
                            // update still runs, with allowShort false.
                            Observable.just(Unit)
                        }
                    val walletObservable =
                        getWalletRepository()
                            .getWalletBalances()
                            .observeOn(Schedulers.io())

                    // zip pairs emissions by position, so update runs on an io thread once per
                    // margin and wallet pair, and the result is moved to the main thread before it
                    // touches the binding.
                    val walletMarginObservable =
                            Observables
                                .zip(marginTradingObservable, walletObservable) { margin, wallets ->
                                    fundBinding.update(margin, wallets, allowShort)
                                }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())

                    // On error the trace is only printed, and the viewModel is never assigned.
                    walletMarginObservable
                        .subscribe({ binding.viewModel = fundBinding }) { error -> error.printStackTrace() }
                        .addTo(disposables)
                }

                val source = it.source
                val type = it.type
                val side = it.side
                // The localized template holds {source}, {type} and {side} placeholders; each is
                // replaced by the localized label of the history's value.
                val modifyTitle = NumberUtils.getLocalizedString(R.string.exchange_trade_form_modify_order_title)
                    .replace("{source}", NumberUtils.getLocalizedString(source.textResId))
                    .replace("{type}", NumberUtils.getLocalizedString(type.textResId))
                    .replace("{side}", NumberUtils.getLocalizedString(side.textResId))
                title = modifyTitle
            }
        }
        // Pushes the prefilled values into the views now, so the text fields hold them before
        // textChanges subscribes below.
        binding.executePendingBindings()

        findViewById<FancyButton>(R.id.save_btn).setOnClickListener(EditOrderClickListener())

        // textChanges emits the current text on subscription, so the button state is computed at
        // once and again on every edit of any of the three fields. The emitted text is ignored,
        // because validateOrder reads the bound Order instead. Without an OrderHistory the result
        // is false and the button stays disabled.
        Observables
            .combineLatest(
                RxTextView.textChanges(findViewById<CobxEditText>(R.id.trade_form_amount).editText),
                RxTextView.textChanges(findViewById<CobxEditText>(R.id.trade_form_price).editText),
                RxTextView.textChanges(findViewById<CobxEditText>(R.id.trade_form_price_2).editText)
            ) { _, _, _ -> this::orderBinding.isInitialized && validateOrder(orderBinding) }
            .subscribe(SaveButtonEnabler()) { error -> error.printStackTrace() }
            .addTo(disposables)
    }

    override fun onDestroy() {
        // Disposing first cancels pending balance and edit requests, so their callbacks no longer
        // reach this activity.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Checks the new order against free funds plus what the old order already holds. For a BID on
     * the exchange, a marketTotal of 50 and an old order of 2 at 10 give 70, so a getPay above 70
     * fails. For an ASK, a marketAmount of 3 plus an old amount of 2 allows up to 5. Other sides
     * are not checked.
     */
    private fun validateOrder(order: Order): Boolean {
        if (order.amount.isEmpty()) return false

        val amountError = findViewById<CobxEditText>(R.id.trade_form_amount)
        amountError.error = null

        if (this::fundBinding.isInitialized) {
            val amount = BigDecimal(NumberUtils.normalizeNumber(order.amount, Locale.US))
            when (order.side) {
                Side.BID -> {
                    val orderHistoryAmount =
                        if (order.source == Source.EXCHANGE) fundBinding.marketTotal else fundBinding.stopTotal
                    val totalFund = orderHistoryAmount.add(BigDecimal(orderHistory.amount).multiply(BigDecimal(orderHistory.price)))
                    if (totalFund < order.getPay()) return false
                }
                Side.ASK -> {
                    val orderHistoryAmount =
                        if (order.source == Source.EXCHANGE) fundBinding.marketAmount else fundBinding.stopPrice
                    if (amount > orderHistoryAmount.add(BigDecimal(orderHistory.amount))) return false
                }
                else -> {}
            }
        }

        return true
    }

    /**
     * Normalizes the text with the default locale and writes errors to the TextInputLayout two
     * parents up, clearing any earlier error first. Empty text shows the empty-input message,
     * while zero fails with no message. A scale above maxScale shows the scale message: "1.234"
     * has scale 3, so it fails when maxScale is 2.
     */
    private fun validateDecimalInput(view: TextView, maxScale: Int): Boolean {
        val text = NumberUtils.normalizeNumber(view.text.toString(), Locale.getDefault())
        var textInput = view.parent.parent as TextInputLayout
        textInput.error = null
        if (text.isEmpty()) {
            textInput = view.parent.parent as TextInputLayout
            textInput.error = resources.getString(R.string.exchange_msg_input_empty_error)
            return false
        }
        val tradingAmount = BigDecimal(text)
        if (tradingAmount.compareTo(BigDecimal.ZERO) == 0) return false
        if (tradingAmount.scale() > maxScale) {
            textInput = view.parent.parent as TextInputLayout
            textInput.error = resources.getString(R.string.exchange_msg_input_error, maxScale)
            return false
        }
        return true
    }

    /**
     * Every field is checked before the size checks, so each field shows its own error at once.
     * The first price field is checked only for LIMIT_STOP, and the second price field is checked
     * for every type.
     */
    private fun validateOrderInputs(order: Order): Boolean {
        val amountValid = validateDecimalInput(findViewById<CobxEditText>(R.id.trade_form_amount).editText, order.tradingPair!!.minBaseUnitScale()!!)
        val priceValid = if (order.type == Type.LIMIT_STOP) {
            validateDecimalInput(findViewById<CobxEditText>(R.id.trade_form_price).editText, order.tradingPair!!.minQuoteUnitScale()!!)
        } else {
            true
        }
        val price2Valid = validateDecimalInput(findViewById<CobxEditText>(R.id.trade_form_price_2).editText, order.tradingPair!!.minQuoteUnitScale()!!)
        if (amountValid && priceValid && price2Valid) {
            val amount = BigDecimal(NumberUtils.normalizeNumber(order.amount, Locale.US))
            val minSize = BigDecimal(order.tradingPair!!.minBaseSize()!!)
            // The lower bound is the larger of minBaseSize and the filled amount of a partially
            // filled order. With a minimum of 0.01 and 0.5 filled, the amount must be at least
            // 0.5.
            val orderHistoryMinSize =
                if (orderHistory.status == State.PARTIALLY_FILLED) {
                    BigDecimal(orderHistory.filled)
                } else {
                    BigDecimal.ZERO
                }
            val maxMinSize = if (orderHistoryMinSize > minSize) orderHistoryMinSize else minSize
            if (amount < maxMinSize) {
                findViewById<CobxEditText>(R.id.trade_form_amount)
                    .error = resources.getString(R.string.exchange_msg_min_size_error, maxMinSize.toPlainString())
            } else {
                val maxSize = order.tradingPair!!.maxBaseSize()!!
                // An amount equal to maxSize passes; only a larger one shows the max-size error.
                if (BigDecimal(maxSize).compareTo(amount) < 0) {
                    findViewById<CobxEditText>(R.id.trade_form_amount)
                        .error = resources.getString(R.string.exchange_msg_max_size_error, maxSize)
                } else {
                    return true
                }
            }
            return false
        }
        return false
    }

    private fun finishWithResult(modified: Boolean) {
        // Success returns RESULT_OK and failure returns code 1, so the caller can tell a failed
        // edit from a cancel (code 0).
        setResult(if (modified) Activity.RESULT_OK else 1)
        window?.decorView?.hideKeyboard()
        finish()
    }

    /**
     * Sends the new size plus the prices the old order's type uses. STOP sends the first price as
     * stopPrice and LIMIT sends it as price. LIMIT_STOP sends secondPrice as stopPrice and the
     * first price as price, and any other type sends only the size.
     */
    private fun modifyOrder() {
        if (this::orderHistory.isInitialized) {
            val tradingPairId = orderHistory.tradingPair.tradingPairId
            val options = Request.EditOrder(tradingPairId, size = orderBinding.amount)

            if (orderHistory.type == Type.STOP) {
                options.stopPrice = orderBinding.price
            } else if (orderHistory.type == Type.LIMIT) {
                options.price = orderBinding.price
            } else if (orderHistory.type == Type.LIMIT_STOP) {
                options.stopPrice = orderBinding.secondPrice
                options.price = orderBinding.price
            }
            getTradingRepository()
                .editOrder(orderHistory.orderId, options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finishWithResult(true) }, { finishWithResult(false) })
                .addTo(disposables)
        }
    }

    /**
     * The button is disabled before validation, so repeated taps cannot send the edit twice. After
     * a successful check it stays disabled, because the screen finishes on either outcome. With
     * &&, validateOrderInputs and its field errors run only after the funds check passes.
     */
    internal inner class EditOrderClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            (view as FancyButton).isEnabled = false
            if (validateOrder(orderBinding) && validateOrderInputs(orderBinding)) {
                modifyOrder()
                return
            }
            view.isEnabled = true
        }
    }

    /**
     * A null value leaves the button disabled.
     */
    internal inner class SaveButtonEnabler : Consumer<Boolean> {
        override fun accept(valid: Boolean?) {
            (findViewById<FancyButton>(R.id.save_btn)).isEnabled = valid == true
        }
    }
}
