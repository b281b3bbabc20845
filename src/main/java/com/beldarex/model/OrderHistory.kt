/*
 * Models one exchange order for history display and builds it from either OrdersObject or
 * Response.Order through the companion factories. Both factories split the trading pair id on "-"
 * and turn a "0" price into "0.0". After construction they set eqPrice only when the status counts
 * as closed; the OrdersObject factory also sets completedTime then. The other properties are
 * computed on each read: they parse the stored strings as Double, format them to the pair's base
 * or quote scale, and map type, side, status and source to localized labels through NumberUtils.
 */
package com.beldarex.model

import app.common.formatDecimal
import app.common.formatDecimalWithDigits
import app.common.toExchangeHistoryFormat
import app.main.NumberUtils
import com.beldarex.exchange.R
import java.io.Serializable
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/**
 * eqPrice defaults to price, so an open order's equivalent price equals its limit price until a
 * factory replaces it for a closed order.
 */
data class OrderHistory(
        val orderId: String,
        val tradingPair: TradingPair,
        val source: Source,
        val side: Side,
        val type: Type,
        val price: String,
        var eqPrice: String = price,
        var stopPrice: String? = null,
        val amount: String,
        var filled: String,
        val status: State,
        val timestamp: Long,
        var completedTime: Date? = null) : Serializable {

    companion object {
        // Raw offset of the local time zone, in whole hours
        val offset by lazy {
            // TimeUnit.convert truncates, so a +5:30 zone gives 5.
            TimeUnit.HOURS.convert(GregorianCalendar().timeZone.rawOffset.toLong(), TimeUnit.MILLISECONDS).toInt()
        }

        fun generateFromOrdersObject(ordersObject: OrdersObject): OrderHistory {
            val orderId = ordersObject.orderId
            // An id such as "BTC-USD" becomes ("BTC", "USD"), and only the first two parts of the
            // split are used. A null id, or one without "-", falls back to the fixed pair below.
            val tradingPairNames = ordersObject.tradingPairId?.let { tradingPairId ->
                if (tradingPairId.contains("-")) {
                    tradingPairId.split("-").let { splitNames ->
                        Pair(splitNames[0], splitNames[1])
                    }
                } else {
                    Pair("COB", "ETH")
                }
            } ?: Pair("COB", "ETH")

            val source = ordersObject.source
            val status = ordersObject.status
            val side = ordersObject.side
            val type = ordersObject.type!!
            // A plain "0" becomes "0.0", while any other string, including "0.00", is kept as is.
            val price = ordersObject.price.let { it0 -> if (it0 != "0") it0 else "0.0" }
            val eqPrice = ordersObject.eqPrice.let { it0 -> if (it0 != "0") it0 else "0.0" }
            val stopPrice = ordersObject.stopPrice.let {  it0 -> if ( it0 != "0") it0 else "0.0" }
            val amount = ordersObject.size
            val filled = ordersObject.filled
            val createdAt = ordersObject.timestamp


            // The status check runs on the built object, because isClosed reads the status passed
            // to the constructor.
            return OrderHistory(orderId, TradingPair(tradingPairNames.first, tradingPairNames.second), source, side, type, price, eqPrice, stopPrice, amount, filled, status, createdAt).apply {
                if (isClosed) {
                    // A closed order must carry completedAt here; if it is null, the !! throws.
                    completedTime = Date(ordersObject.completedAt!!.toLong())
                    // For a closed order a "0" eqPrice falls back to this.price, which is already
                    // normalised, instead of "0.0".
                    this.eqPrice = ordersObject.eqPrice.let {  it0 -> if (it0 != "0") it0 else this.price}
                }
            }
        }

        fun generateFromOrdersResponse(ordersResponse: Response.Order): OrderHistory {
            val orderId = ordersResponse.id
            val tradingPairNames = ordersResponse.tradingPairId?.let {  tradingPairId ->
                if (tradingPairId.contains("-")) {
                    tradingPairId.split("-").let {  splitNames ->
                        Pair(splitNames[0], splitNames[1])
                    }
                } else {
                    Pair("COB", "ETH")
                }
            } ?: Pair("COB", "ETH")

            val source = ordersResponse.source
            val side = ordersResponse.side
            val type = ordersResponse.type
            val price = ordersResponse.price.let {  it -> if (it != "0") it else "0.0" }
            val stopPrice = ordersResponse.stopPrice
            val amount = ordersResponse.size
            val filled = ordersResponse.filled
            val state = ordersResponse.state
            val createdTime = ordersResponse.timestamp.toLong()
            val completedTime = ordersResponse.completedAt

            // Unlike the OrdersObject path, stopPrice is passed through without the "0" check, and
            // completedTime comes straight from the response.
            return OrderHistory(orderId,
                    TradingPair(tradingPairNames.first, tradingPairNames.second),
                    source, side, type, price, stopPrice = stopPrice, amount = amount, filled = filled, status = state, timestamp = createdTime, completedTime = completedTime)
                    .apply {
                        if (isClosed) {
                            eqPrice = ordersResponse.eqPrice.let { (if (it != "0") it else price) }
                        }
                    }

        }
    }

    /**
     * A partial fill shows progress. With filled 0.5 and amount 2 it reads "0.5 / 2", both at the
     * base scale. Zero or full fills show only the amount.
     */
    val formattedAmount: String
        get() = if (filled.toDouble() > 0 && filled.toDouble() < amount.toDouble())
            filled.formatDecimal(tradingPair.minBaseUnitScale()) + " / " + amount.formatDecimal(tradingPair.minBaseUnitScale())
        else
            amount.toDouble().formatDecimalWithDigits(tradingPair.minBaseUnitScale())


    val formattedCreateTime: String
        get() = Date(timestamp).toExchangeHistoryFormat()

    val formattedCompleteTime: String?
        get() = completedTime?.toExchangeHistoryFormat()


    /**
     * Closed orders show the equivalent price and open ones the order price, both parsed as
     * Double.
     */
    val formattedPrice: String
        get() = (if (isClosed) eqPrice else price).toDouble()
                .formatDecimalWithDigits(tradingPair.minQuoteIncrementScale())

    val formattedStopPrice: String
        get() = stopPrice?.let {
            it.toDouble().formatDecimalWithDigits(tradingPair.minQuoteIncrementScale())
        } ?: "N/A"

    /**
     * Rejected orders and open market orders have no price to show. An open stop order shows its
     * stop price, and every other case uses formattedPrice.
     */
    val priceValue: String
        get() = if (status == State.REJECTED || (type == Type.MARKET && isOpen))
            "N/A"
        else {
            if (type == Type.STOP && isOpen) formattedStopPrice else formattedPrice
        }

    /**
     * TRIGGERED is in neither this set nor isOpen, so a triggered order is neither open nor
     * closed.
     */
    val isClosed: Boolean
        get() = status == State.FILLED || status == State.CANCELLED || status == State.REJECTED

    val isOpen: Boolean
        get() = status == State.OPEN ||
                status == State.PARTIALLY_FILLED ||
                status == State.NEW ||
                status == State.QUEUED ||
                status == State.PENDING_CANCELLATION

    val typeString: String
        get() = when (type) {
            Type.LIMIT -> NumberUtils.getLocalizedString(R.string.exchange_open_order_limit)
            Type.MARKET -> NumberUtils.getLocalizedString(R.string.exchange_open_order_market)
            Type.STOP -> NumberUtils.getLocalizedString(R.string.exchange_open_order_stop)
            Type.LIMIT_STOP -> NumberUtils.getLocalizedString(R.string.exchange_open_order_stop_limit)
            else -> type.name
        }

    val sideString: String
        get() = when (side) {
            Side.ASK -> NumberUtils.getLocalizedString(R.string.exchange_open_order_sell)
            else -> NumberUtils.getLocalizedString(R.string.exchange_open_order_buy)
        }

    val statusString: String
        get() = when (status) {
            State.NEW -> NumberUtils.getLocalizedString(R.string.exchange_open_order_pending)
            State.OPEN -> NumberUtils.getLocalizedString(R.string.exchange_open_order_active)
            State.FILLED -> NumberUtils.getLocalizedString(R.string.exchange_open_order_filled)
            State.CANCELLED -> NumberUtils.getLocalizedString(R.string.exchange_open_order_cancelled)
            State.PARTIALLY_FILLED -> NumberUtils.getLocalizedString(R.string.exchange_open_order_partially_filled)
            State.REJECTED -> NumberUtils.getLocalizedString(R.string.exchange_open_order_rejected)
            State.TRIGGERED -> NumberUtils.getLocalizedString(R.string.exchange_open_order_triggered)
            State.QUEUED -> NumberUtils.getLocalizedString(R.string.exchange_open_order_pending)
            State.PENDING_CANCELLATION -> NumberUtils.getLocalizedString(R.string.exchange_open_order_pending_cancellation)
        }

    val sourceString: String
        get() = if (source == Source.EXCHANGE) NumberUtils.getLocalizedString(R.string.exchange_funds_source_exchange) else NumberUtils.getLocalizedString(R.string.exchange_funds_source_margin)
}
