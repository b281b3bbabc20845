// Stands in for the exchange's funding (lending) service: offers, the funding book, loans, auto-renew,
// loan tickers. Part of the in-process replacement server for tests and the start command, not the real
// service. A lend offer (side "ask") holds funding-wallet balance; a borrow offer ("bid") that meets it
// at the lender's rate or better becomes a loan: the borrower gets the amount in the margin wallet and
// pays it back with daily interest when the loan is closed.
package exchange.server

import com.google.gson.JsonArray
import java.math.BigDecimal
import java.math.RoundingMode

class FundingOffer internal constructor(val id: String, val account: Account, val currency: String, val side: String,
                                        val type: String, var rate: BigDecimal, var size: BigDecimal, var period: Int,
                                        val autoRefund: Boolean, val timestamp: Long) : Jsonable {
    var filled: BigDecimal = BigDecimal.ZERO
    var state = "open"
    var completedAt: Long? = null
    internal var reserved: BigDecimal = BigDecimal.ZERO
    internal var seq = 0L
    val remaining: BigDecimal get() = size - filled
    val live: Boolean get() = state == "open" || state == "partially_filled"

    override fun toJson() = obj("id" to id, "currency" to currency, "size" to size, "filled" to filled, "period" to period,
        "side" to side, "type" to type, "state" to state, "timestamp" to timestamp, "interest_rate" to rate,
        "completed_at" to isoDate(completedAt), "auto_refund" to autoRefund)

    /** Feed form, as FundingOrderSerializer reads it. */
    fun toArray(event: String) = json(listOf(id, timestamp, completedAt, currency, state, event, side, rate, size, filled, period, autoRefund))
}

class Loan internal constructor(val id: String, val lender: Account, val borrower: Account, val currency: String,
                                val rate: BigDecimal, val size: BigDecimal, val period: Int, val makerSide: String,
                                val timestamp: Long) {
    var state = "active"
    var completedAt: Long? = null
    val willCloseAt: Long get() = timestamp + period * DAY

    fun toJson(a: Account) = obj("id" to id, "currency" to currency, "side" to if (a == lender) "ask" else "bid",
        "period" to period.toString(), "interest_rate" to rate, "size" to size, "auto_refund" to false, "state" to state,
        "maker_side" to makerSide, "completed_at" to completedAt, "timestamp" to timestamp, "will_close_at" to isoDate(willCloseAt))

    /** Feed form of a user's loan (UserLoanDeserializer). */
    fun toArray(a: Account) = json(listOf(id, timestamp, willCloseAt, completedAt, currency, state, null, rate, size,
        period.toString(), false, if (a == lender) "ask" else "bid"))

    /** Feed form of the public loan channel (FundingLoanObjectSerializer). */
    fun toPublicArray() = json(listOf(id, timestamp, timestamp, timestamp, completedAt?.toString(), state, currency, rate,
        size, period.toString(), false, makerSide))

    companion object {
        const val DAY = 24 * 3600_000L
    }
}

class AutoOffering internal constructor(val id: String, val account: Account, val currency: String, var size: BigDecimal,
                                        var period: Int, var rate: BigDecimal) : Jsonable {
    var active = true
    override fun toJson() = obj("id" to id, "active" to active, "currency" to currency, "size" to size, "period" to period,
        "interest_rate" to rate)
}

class Funding internal constructor(private val s: ExchangeServer) {
    val offers = mutableListOf<FundingOffer>()
    val loans = mutableListOf<Loan>()
    val autoOfferings = mutableListOf<AutoOffering>()
    var maxInterestRate = "0.07"
    val precisions = listOf("0.000001", "0.00001", "0.0001")
    private var seq = 0L

    init {
        s.on("GET", "/v1/funding/fundings") { c ->
            val a = c.user()
            page(c, "fundings", offers.filter { it.account == a && it.live && c.filter("currency", it.currency) }.reversed())
        }
        s.on("POST", "/v1/funding/fundings") { c ->
            val a = c.user()
            val side = c.need("side").takeIf { it == "bid" || it == "ask" } ?: throw ApiError(400, "parameter_error")
            obj("funding" to place(a, c.need("currency"), side, c.str("type") ?: "limit", c.positive("interest_rate"),
                c.positive("size", "invalid_order_size"), c.str("period")?.toIntOrNull() ?: 2))
        }
        s.on("PUT", "/v1/funding/fundings/{id}") { c ->
            val o = ownOffer(c)
            if (!o.live) throw ApiError(400, "status_conflict")
            val old = Triple(o.rate, o.size, o.period)
            o.rate = c.decimal("interest_rate") ?: o.rate
            o.size = c.decimal("size") ?: o.size
            o.period = c.str("period")?.toIntOrNull() ?: o.period
            try {
                validate(s.market.currency(o.currency), o.rate, o.size, o.period)
                if (o.size <= o.filled) throw ApiError(400, "invalid_order_size")
                hold(o)
            } catch (e: ApiError) {
                o.rate = old.first; o.size = old.second; o.period = old.third
                throw e
            }
            o.seq = ++seq
            run(o, "modified")
            obj("funding" to o)
        }
        s.on("DELETE", "/v1/funding/fundings/{id}") { c ->
            val o = ownOffer(c)
            if (!o.live) throw ApiError(400, "status_conflict")
            o.state = "cancelled"
            o.completedAt = s.now()
            hold(o)
            s.socket.fundingChanged(o, "cancelled")
            s.socket.fundingBookChanged(o.currency)
            obj("funding" to o)
        }
        s.on("GET", "/v1/funding/loans") { c ->
            val a = c.user()
            page(c, "loans", loans.filter {
                (it.lender == a || it.borrower == a) && c.filter("currency_id", it.currency) && c.filter("state", it.state)
            }.reversed().map { it.toJson(a) })
        }
        s.on("DELETE", "/v1/funding/loans/{id}") { c ->
            val a = c.user()
            val loan = loans.firstOrNull { it.id == c.param("id") && (it.lender == a || it.borrower == a) }
                ?: throw ApiError(404, "resource_not_found")
            close(loan)
            obj("loan" to loan.toJson(a))
        }
        s.on("GET", "/v1/funding/auto_offerings") { c -> obj("auto_offerings" to autoOfferings.filter { it.account == c.user() }) }
        s.on("POST", "/v1/funding/auto_offerings") { c ->
            val a = c.user()
            val cur = s.market.currency(c.need("currency"))
            val size = c.positive("size", "invalid_order_size")
            val rate = c.positive("interest_rate")
            val period = c.str("period")?.toIntOrNull() ?: 2
            validate(cur, rate, size, period)
            val auto = autoOfferings.firstOrNull { it.account == a && it.currency == cur.id }
                ?: AutoOffering(newId(), a, cur.id, size, period, rate).also { autoOfferings += it }
            auto.size = size; auto.period = period; auto.rate = rate; auto.active = true
            obj("auto_offering" to auto)
        }
        s.on("DELETE", "/v1/funding/auto_offerings/{currency}") { c ->
            val a = c.user()
            if (!autoOfferings.removeIf { it.account == a && it.currency == c.param("currency").uppercase() }) {
                throw ApiError(404, "resource_not_found")
            }
            obj("message_code" to "common_success")
        }
        s.on("GET", "/v1/market/fundingbooks/{currency}") { c ->
            val cur = s.market.currency(c.param("currency")).id
            val step = s.market.precisionOf(c.query("precision") ?: precisions.first())
            obj("fundingbook" to obj("bids" to levels(cur, "bid", step), "asks" to levels(cur, "ask", step), "sequence" to seq))
        }
        s.on("GET", "/v1/market/fundingbook/precisions/{currency}") { c ->
            s.market.currency(c.param("currency"))
            obj("precisions" to precisions)
        }
        s.on("GET", "/v1/market/loan_tickers/{currency}") { c ->
            val id = c.param("currency")
            val list = if (id.isEmpty()) fundingCurrencies() else listOf(s.market.currency(id).id)
            obj("loan_tickers" to list.map { loanTicker(it) }, "loan_ticker" to if (id.isEmpty()) null else loanTicker(list.first()))
        }
    }

    fun fundingCurrencies() = s.market.currencies.values.filter { it.fundingEnabled }.map { it.id }

    /** Places a funding offer for [a] as POST funding/fundings does. */
    fun place(a: Account, currency: String, side: String, type: String, rate: BigDecimal, size: BigDecimal, period: Int): FundingOffer {
        val cur = s.market.currency(currency)
        validate(cur, rate, size, period)
        val o = FundingOffer(newId(), a, cur.id, side, type, rate, size, period, false, s.now())
        hold(o)
        o.seq = ++seq
        offers += o
        run(o, "opened")
        return o
    }

    private fun validate(cur: Currency, rate: BigDecimal, size: BigDecimal, period: Int) {
        if (!cur.fundingEnabled || cur.fundingFrozen) throw ApiError(400, "invalid_currency")
        if (size < BigDecimal(cur.fundingMinSize)) throw ApiError(400, "invalid_order_size")
        if (rate.signum() <= 0 || rate > BigDecimal(maxInterestRate)) throw ApiError(400, "parameter_error")
        if (period !in 2..30) throw ApiError(400, "parameter_error")
    }

    private fun run(o: FundingOffer, event: String) {
        s.socket.fundingChanged(o, event)
        while (o.live) {
            val best = book(o.currency, if (o.side == "ask") "bid" else "ask").firstOrNull { it !== o } ?: break
            if (if (o.side == "ask") best.rate < o.rate else best.rate > o.rate) break
            val qty = o.remaining.min(best.remaining)
            val lend = if (o.side == "ask") o else best
            val borrow = if (o.side == "bid") o else best
            val loan = Loan(newId(), lend.account, borrow.account, o.currency, best.rate, qty, best.period, best.side, s.now())
            loans += loan
            borrow.account.balance(o.currency, "margin").total += qty
            listOf(lend, borrow).forEach {
                it.filled += qty
                if (it.remaining.signum() == 0) { it.state = "filled"; it.completedAt = s.now() } else it.state = "partially_filled"
                s.socket.fundingChanged(it, "executed")
            }
            lend.reserved -= qty   // the lent part stays on order as the loan, no longer as the offer
            s.socket.loanChanged(loan)
        }
        s.socket.fundingBookChanged(o.currency)
    }

    /** Ends a loan: the borrower pays back the amount plus interest (at least one day), the lender's funds come free. */
    fun close(loan: Loan) {
        if (loan.state == "closed") throw ApiError(400, "status_conflict")
        val interest = interest(loan)
        val owed = loan.borrower.balance(loan.currency, "margin")
        if (owed.available < loan.size + interest) throw ApiError(400, "insufficient_balance")
        owed.total -= loan.size + interest
        val lent = loan.lender.balance(loan.currency, "funding")
        lent.onOrder -= loan.size
        lent.total += interest
        loan.state = "closed"
        loan.completedAt = s.now()
        s.socket.loanChanged(loan)
        autoOfferings.firstOrNull { it.account == loan.lender && it.currency == loan.currency && it.active }?.let { auto ->
            val size = auto.size.min(lent.available)
            if (size >= BigDecimal(s.market.currency(auto.currency).fundingMinSize)) {
                place(auto.account, auto.currency, "ask", "limit", auto.rate, size, auto.period)
            }
        }
    }

    /** The interest a loan owes by now: its daily rate for each day begun (at least one). */
    fun interest(loan: Loan): BigDecimal {
        val days = maxOf(1L, (s.now() - loan.timestamp + Loan.DAY - 1) / Loan.DAY)
        return (loan.size * loan.rate * BigDecimal(days)).setScale(8, RoundingMode.UP)
    }

    /** Lend offers hold their remaining size in the funding wallet. */
    private fun hold(o: FundingOffer) {
        if (o.side != "ask") return
        val b = o.account.balance(o.currency, "funding")
        val diff = (if (o.live) o.remaining else BigDecimal.ZERO) - o.reserved
        if (diff.signum() > 0 && b.available < diff) throw ApiError(400, "insufficient_balance")
        b.onOrder += diff
        o.reserved += diff
    }

    /** Live offers on one side, best rate first (highest bid, lowest ask), then oldest. */
    fun book(currency: String, side: String): List<FundingOffer> = offers.filter { it.currency == currency && it.side == side && it.live }
        .sortedWith(compareBy<FundingOffer> { if (side == "bid") it.rate.negate() else it.rate }.thenBy { it.seq })

    /** Book levels [rate, count, size, min period, max period], grouped by [step]. */
    fun levels(currency: String, side: String, step: BigDecimal): List<List<String>> {
        val scale = maxOf(step.stripTrailingZeros().scale(), 0)
        return book(currency, side).groupBy {
            (it.rate.divide(step, 0, if (side == "bid") RoundingMode.FLOOR else RoundingMode.CEILING) * step).setScale(scale)
        }.map { (rate, list) ->
            listOf(rate.toPlainString(), list.size.toString(), list.fold(BigDecimal.ZERO) { a, o -> a + o.remaining }.plain(),
                list.minOf { it.period }.toString(), list.maxOf { it.period }.toString())
        }
    }

    fun loanTicker(currency: String) = loanTickerArray(currency).let { t ->
        obj("symbol" to currency, "timestamp" to t[0], "24h_volume" to t[1], "24h_high" to t[2], "24h_low" to t[3],
            "24h_open" to t[4], "24h_last" to t[5])
    }

    /** Feed form, as PrivaLinSerializer reads it: timestamp, volume, high, low, open, last (rates). */
    fun loanTickerArray(currency: String): JsonArray {
        val day = loans.filter { it.currency == currency && it.timestamp >= s.now() - Loan.DAY }
        val last = loans.lastOrNull { it.currency == currency }?.rate ?: BigDecimal.ZERO
        return json(listOf(s.now(), day.fold(BigDecimal.ZERO) { a, l -> a + l.size }, day.maxOfOrNull { it.rate } ?: last,
            day.minOfOrNull { it.rate } ?: last, day.firstOrNull()?.rate ?: last, last)).asJsonArray
    }

    private fun ownOffer(c: Call) =
        offers.firstOrNull { it.id == c.param("id") && it.account == c.user() } ?: throw ApiError(404, "order_not_found")

    internal fun seed(maker: Account) {
        fundingCurrencies().forEach { cur ->
            maker.balance(cur, "funding").total = BigDecimal("100000000")
            val min = BigDecimal(s.market.currency(cur).fundingMinSize)
            for (i in 1..3) {
                place(maker, cur, "ask", "limit", BigDecimal("0.0003") + BigDecimal("0.0001") * BigDecimal(i), min * BigDecimal(10 * i), 2 * i)
                place(maker, cur, "bid", "limit", BigDecimal("0.0003") - BigDecimal("0.00005") * BigDecimal(i), min * BigDecimal(10 * i), 2 * i)
            }
            place(maker, cur, "bid", "limit", BigDecimal("0.0004"), min * BigDecimal(5), 2)
        }
    }
}
