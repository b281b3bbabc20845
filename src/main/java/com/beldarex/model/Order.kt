/*
 * Holds the state of one trade form order as a data-binding observable, where each setter that
 * changes a value raises a fixed set of binding ids so dependent views refresh. The price and
 * secondPrice getters switch on the order type, reading the market prices for MARKET orders and
 * otherwise the typed value or currentPrice. getBuyPay and getSellPay cost the entered amount
 * against the sell or buy book through calcTotal, and store the average fill price in
 * marketBuyPrice or marketSellPrice as a side effect. Label properties pick string resources by
 * type.
 */
package com.beldarex.model

import androidx.databinding.BaseObservable
import app.common.formatBigDecimal
import app.main.NumberUtils
import com.beldarex.exchange.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Only side is in the primary constructor, so the generated equals, hashCode and copy look at side
 * alone; two orders with different amounts or types compare equal when their sides match.
 */
data class Order(
    var side: Side=Side.ASK
) : BaseObservable(){

    /**
     * Notifies only on a real change; status and source raise the same five ids.
     */
    var type = Type.LIMIT
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(8)
                notifyPropertyChanged(32)
                notifyPropertyChanged(15)
                notifyPropertyChanged(12)
                notifyPropertyChanged(7)
            }
        }
    var status = State.NEW
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(8)
                notifyPropertyChanged(32)
                notifyPropertyChanged(15)
                notifyPropertyChanged(12)
                notifyPropertyChanged(7)
            }
        }
    var source = Source.EXCHANGE
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(8)
                notifyPropertyChanged(32)
                notifyPropertyChanged(15)
                notifyPropertyChanged(12)
                notifyPropertyChanged(7)
            }
        }

    /**
     * Its minQuoteUnitScale sets the decimal places of every pay string and average price, with 8
     * used while it is null.
     */
    var tradingPair: TradingPair? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(32)
                notifyPropertyChanged(15)
            }
        }

    fun isMarketOrder(): Boolean {
        return type == Type.MARKET
    }

    fun needSecondPrice(): Boolean {
        return type == Type.LIMIT_STOP
    }

    /**
     * Raw user text: empty or "." counts as zero in every pay method, while other non-numeric text
     * makes toBigDecimal throw in getBuyPay, getSellPay and getSecondPay but gives zero in getPay.
     */
    var amount = ""
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(29)
                notifyPropertyChanged(32)
                notifyPropertyChanged(15)
                notifyPropertyChanged(27)
                notifyPropertyChanged(21)
                notifyPropertyChanged(10)
                notifyPropertyChanged(41)
            }
        }

    /**
     * Used as the fallback for price and secondPrice when their typed value is empty.
     */
    var currentPrice = ""
        get
        set(value) {
            if (field != value) {
                field = value
                if (type == Type.MARKET) {
                    notifyPropertyChanged(32)
                    notifyPropertyChanged(15)
                }
            }
        }

    // Market orders show the market sell price; otherwise falls back to the current price when empty
    var price = ""
        get() {
            // Example: type LIMIT, typed price "", currentPrice "101.5" gives "101.5"; under
            // MARKET the typed value is ignored.
            return when (type) {
                Type.MARKET -> marketSellPrice
                else -> if (field.isNotEmpty()) field else {
                    currentPrice
                }
            }
        }
        set(value) {
            // Writes are dropped under MARKET, so the typed limit price survives and reappears
            // once the type changes back.
            if (type == Type.MARKET) return
            if (field != value) {
                field = value
                notifyPropertyChanged(12)
                notifyPropertyChanged(32)
                notifyPropertyChanged(15)
            }
        }

    var marketBuyPrice = ""
        set(value) {
            if (field != value) {
                field = value
                // Under MARKET, secondPrice reads this field, so id 7 from the secondPrice setter
                // is raised as well.
                notifyPropertyChanged(26)

                if (type == Type.MARKET) {
                    notifyPropertyChanged(7)
                }
            }
        }

    var marketSellPrice = ""
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(19)

                // Under MARKET, price reads this field, so ids 12 and 15 from the price setter are
                // raised here too.
                if (type == Type.MARKET) {
                    notifyPropertyChanged(12)
                    notifyPropertyChanged(15)
                }
            }
        }

    // Market orders show the market buy price; otherwise falls back to the current price when empty
    var secondPrice = ""
        get() {
            return when (type) {
                Type.MARKET -> marketBuyPrice
                else -> if (field.isNotEmpty()) field else {
                    currentPrice
                }
            }
        }
        set(value) {
            // Same rule as price: ignored under MARKET so the typed value is kept for other types.
            if (type == Type.MARKET) return
            if (field != value) {
                field = value
                notifyPropertyChanged(7)
                notifyPropertyChanged(10)
                notifyPropertyChanged(41)
            }
        }

    /**
     * No equality check here: every assignment notifies, even with the same list.
     * CopyOnWriteArrayList iterators work on a snapshot, so the book walks below are not disturbed
     * by concurrent edits.
     */
    var buyBook: CopyOnWriteArrayList<OrderBookItem> = CopyOnWriteArrayList()
        set(value) {
            field = value
            notifyPropertyChanged(21)
        }

    var sellBook: CopyOnWriteArrayList<OrderBookItem> = CopyOnWriteArrayList()
        set(value) {
            field = value
            notifyPropertyChanged(27)
        }

    /**
     * Walks the sell book from its first level, adding each level's cost and size, and once the
     * cost passes the available quote removes the overshoot at that level's price. Example: quote
     * 150, levels (1 at 100), (1 at 110): cost 210, amount 2, overshoot 60/110 ≈ 0.545, result ≈
     * 1.4545, which is also written to amount. If the whole book fits, its total size is returned
     * and amount is left unchanged.
     */
    fun calcMaxMarketBuyAmount(availableQuote: BigDecimal): Double {
        val sell = sellBook
        val quote = availableQuote.toDouble()
        var total = 0.0
        var amount = 0.0
        val iterator = sell.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            total += NumberUtils.parseRoundedDouble(item.amount) * NumberUtils.parseRoundedDouble(item.price)
            amount += NumberUtils.parseRoundedDouble(item.amount)
            if (total > quote) {
                amount -= (total - quote) / NumberUtils.parseRoundedDouble(item.price)
                this.amount = amount.toString()
                return amount
            }
        }
        return amount
    }

    // Walks the book until the cumulative total covers the amount and sums the cost of the covered levels
    private fun calcTotal(amountNum: BigDecimal, orderSets: List<OrderBookItem>): BigDecimal {
        var total = BigDecimal.ZERO
        val amount = amountNum.toDouble()
        // Expects item.total to be the running size up to that level, so the first match is the
        // level where the amount is filled.
        var amountIndex = orderSets.indexOfFirst {
            val item = it
            NumberUtils.parseRoundedDouble(item.total) >= amount
        }

        // No level reaches the amount, so the whole book is used; an empty book leaves the index
        // at -1, an empty sublist and a zero total.
        if (amountIndex < 0 && amountNum != BigDecimal.ZERO) {
            amountIndex = orderSets.lastIndex
        }

        val validSets = orderSets.subList(0, amountIndex + 1)

        val lastItem = orderSets.getOrNull(amountIndex)

        if (lastItem != null) {
            // remain is the part of the amount taken from the last level, past the running total
            // of the level before it. Example: levels (10, size 2, total 2), (11, size 3, total
            // 5), amount 4: index 1, remain 2, cost 2×11 + 2×10 = 42.
            val remain: BigDecimal = if (validSets.size > 1) {
                amountNum.minus(NumberUtils.normalizeNumber(validSets.takeLast(2).first().total).toBigDecimal())
            }
            else {
                amountNum
            }

            // When the amount exceeds the whole book, remain is larger than the last level's size
            // and the excess is costed at that level's price.
            if (remain < BigDecimal.ZERO) {
                total = amountNum * NumberUtils.normalizeNumber(lastItem.price).toBigDecimal()
            } else {
                total = remain * NumberUtils.normalizeNumber(lastItem.price).toBigDecimal()
            }

            println(total)
            for (item in validSets.dropLast(1)) {
                total += NumberUtils.normalizeNumber(item.price).toBigDecimal() * NumberUtils.normalizeNumber(item.amount).toBigDecimal()
                println(total)
            }
        }
        return total
    }


    /**
     * A buy fills against the sell book. The average price total ÷ amount is floored to the pair
     * scale and stored in marketBuyPrice, which fires that setter's notifications from inside this
     * call; with the example above, 42 ÷ 4 gives "10.5".
     */
    fun getBuyPay(): String {
        val amountNum = if (amount.isNotEmpty() && amount != ".")
            (if (amount.isNotEmpty()) amount.toBigDecimal() else BigDecimal.ZERO) else
            BigDecimal.ZERO

         val total: BigDecimal = calcTotal(amountNum, sellBook)
        // A zero cost or zero amount stores "0" instead of dividing.
        marketBuyPrice = if (total.compareTo(BigDecimal.ZERO) > 0 && amountNum != BigDecimal.ZERO) {
            total.divide(
                amountNum,
                tradingPair?.minQuoteUnitScale() ?: 8,
                RoundingMode.FLOOR
            ).toPlainString()
        } else {
            "0"
        }

        return total.formatBigDecimal(tradingPair?.minQuoteUnitScale() ?: 8, prefix = null, roundingMode = RoundingMode.FLOOR)
    }

    /**
     * Mirror of getBuyPay: a sell fills against the buy book and the average lands in
     * marketSellPrice.
     */
    fun getSellPay(): String {
        val amountNum = if (amount.isNotEmpty() && amount != ".")
            (if (amount.isNotEmpty()) amount.toBigDecimal() else BigDecimal.ZERO) else
            BigDecimal.ZERO

        val total: BigDecimal = calcTotal(amountNum, buyBook)
        marketSellPrice = if (total.compareTo(BigDecimal.ZERO) > 0 && amountNum != BigDecimal.ZERO) {
            total.divide(
                amountNum,
                tradingPair?.minQuoteUnitScale() ?: 8,
                RoundingMode.FLOOR
            ).toPlainString()
        } else {
            "0"
        }

        return total.formatBigDecimal(tradingPair?.minQuoteUnitScale() ?: 8, prefix = null, roundingMode = RoundingMode.FLOOR)
    }

    /**
     * Under MARKET, price reads marketSellPrice, so this is only current after getSellPay has run;
     * unparsable text on either side counts as zero.
     */
    fun getPay(): BigDecimal {
        return (amount.toBigDecimalOrNull() ?: BigDecimal.ZERO) * (price.toBigDecimalOrNull() ?: BigDecimal.ZERO)
    }


    fun getPayString(): String {
        return getPay().formatBigDecimal(tradingPair?.minQuoteUnitScale() ?: 8, prefix = null, roundingMode = RoundingMode.FLOOR)
    }


    fun getSecondPay(): BigDecimal {
        val amountNum = if (amount.isNotEmpty() && amount != ".")
            (if (amount.isNotEmpty()) amount.toBigDecimal() else BigDecimal.ZERO) else
            BigDecimal.ZERO

        // The "≈ " prefix is removed before parsing, so "≈ 12.5" reads as 12.5.
        val priceNum = secondPrice.replace("≈ ", "").run {
            when {
                isEmpty() || this == "." -> BigDecimal.ZERO
                else -> if (length > 0) toBigDecimal() else BigDecimal.ZERO
            }
        }
        return amountNum * priceNum
    }


    fun getSecondPayString(): String {
        return getSecondPay().formatBigDecimal(tradingPair?.minQuoteUnitScale() ?: 8, prefix = null, roundingMode = RoundingMode.FLOOR)
    }

    /**
     * A when over Type with no else must cover every constant, so adding a Type fails to compile
     * until it is mapped here.
     */
    val priceHint: String
        get() {
            val stringRes = when (type) {
                Type.MARKET -> R.string.exchange_trade_form_market_price
                Type.LIMIT, Type.FILL_OR_KILL, Type.MODIFY -> R.string.exchange_trade_form_limit_price
                Type.STOP, Type.LIMIT_STOP, Type.TRAILING_FIAT_STOP, Type.TRAILING_PERCENT_STOP -> R.string.exchange_trade_form_stop_price
            }
            return NumberUtils.getLocalizedString(stringRes).orEmpty()
        }

    val secondPriceHint: String
        get() {
            val stringRes = when (type) {
                Type.MARKET -> R.string.exchange_trade_form_limit_price
                Type.LIMIT, Type.LIMIT_STOP -> R.string.exchange_trade_form_limit_price
                Type.STOP -> R.string.exchange_trade_form_limit_price
                else -> R.string.exchange_trade_form_limit_price
            }
            return NumberUtils.getLocalizedString(stringRes).orEmpty()
        }

    val priceTitle: String
        get() {
            val stringRes = when (type) {
                Type.MARKET -> R.string.exchange_trade_form_market_buy_price
                else -> R.string.exchange_trade_form_stop_price
            }
            return NumberUtils.getLocalizedString(stringRes).orEmpty()
        }

    val priceTitleTwo: String
        get() {
            val stringRes = when (type) {
                Type.MARKET -> R.string.exchange_trade_form_market_sell_price
                Type.STOP -> R.string.exchange_trade_form_stop_price
                else -> R.string.exchange_trade_form_limit_price
            }
            return NumberUtils.getLocalizedString(stringRes).orEmpty()
        }

    fun onSourceRadioGroupChanged(source: Source) {
        this.source = source
    }

    /**
     * Tabs 0 to 3 map to MARKET, LIMIT, STOP and LIMIT_STOP; other positions keep the current
     * type. notifyChange refreshes every binding even when the setter skipped an unchanged type.
     */
    fun setTypeByFormTab(position: Int) {
        type = when (position) {
            0 -> Type.MARKET
            1 -> Type.LIMIT
            2 -> Type.STOP
            3 -> Type.LIMIT_STOP
            else -> type
        }
        notifyChange()
    }


}
