// Stands in for the exchange's trading engine (orders, matching, order history, margin positions): part
// of the in-process replacement server for tests and the start command, not the real service.
// Orders reserve balance, rest in the book, match by price and time into trades, and release what is
// left when cancelled. Margin orders move a position instead of wallet balances. No fees are charged.
package exchange.server

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

class Order internal constructor(
    val id: String, val account: Account, val pair: TradingPair, val side: String, val type: String,
    var price: BigDecimal?, var stopPrice: BigDecimal?, var size: BigDecimal, val source: String, val timestamp: Long
) : Jsonable {
    var filled: BigDecimal = BigDecimal.ZERO
    /** Quote amount of the fills. */
    var value: BigDecimal = BigDecimal.ZERO
    /** open, partially_filled, filled, cancelled; "new" for a stop order not yet triggered. */
    var state = if (type.endsWith("_stop")) "new" else "open"
    var completedAt: Long? = null
    var triggered = false
    internal var reserved: BigDecimal = BigDecimal.ZERO
    internal var seq = 0L

    val remaining: BigDecimal get() = size - filled
    val live: Boolean get() = state == "open" || state == "partially_filled" || state == "new"
    val isMarket: Boolean get() = type == "market" || (type == "market_stop" && triggered)
    val inBook: Boolean get() = live && (type == "limit" || (type == "limit_stop" && triggered))
    val eqPrice: BigDecimal get() = if (filled.signum() == 0) BigDecimal.ZERO else value.divide(filled, 8, RoundingMode.HALF_UP)

    /** Market orders have no limit price; they are listed with price 0, as the app's order model needs one. */
    override fun toJson() = obj("id" to id, "trading_pair_id" to pair.id, "type" to type, "side" to side, "state" to state,
        "price" to (price ?: BigDecimal.ZERO), "stop_price" to stopPrice, "size" to size, "filled" to filled, "eq_price" to eqPrice,
        "timestamp" to timestamp, "completed_at" to isoDate(completedAt), "source" to source)
}

/** A margin position: [base] and [quote] are what the margin fills added up to (signed). */
class Position internal constructor(val id: String, val account: Account, val pair: TradingPair) {
    var base: BigDecimal = BigDecimal.ZERO
    var quote: BigDecimal = BigDecimal.ZERO
    val eqPrice: BigDecimal get() = if (base.signum() == 0) BigDecimal.ZERO else quote.negate().divide(base, 8, RoundingMode.HALF_UP)
}

class Trading internal constructor(private val s: ExchangeServer) {
    val orders = mutableListOf<Order>()
    val positions = mutableListOf<Position>()
    private var seq = 0L

    init {
        s.on("GET", "/v1/trading/orders") { c ->
            val a = c.user()
            page(c, "orders", orders.filter { it.account == a && it.live && c.filter("trading_pair_id", it.pair.id) }.sortedByDescending { it.seq })
        }
        s.on("GET", "/v1/trading/order_history") { c ->
            val a = c.user()
            page(c, "orders", orders.filter { it.account == a && !it.live && c.filter("trading_pair_id", it.pair.id) }
                .sortedByDescending { it.completedAt })
        }
        s.on("POST", "/v1/trading/orders") { c ->
            val a = c.user()
            val p = s.market.pair(c.need("trading_pair_id"))
            val side = c.need("side").takeIf { it == "bid" || it == "ask" } ?: throw ApiError(400, "parameter_error")
            val type = c.need("type").takeIf { it in TYPES } ?: throw ApiError(400, "parameter_error")
            val source = c.str("source") ?: "exchange"
            obj("order" to place(a, p, side, type, c.decimal("price"), c.decimal("stop_price"),
                c.positive("size", "invalid_order_size"), source))
        }
        s.on("PUT", "/v1/trading/orders/{id}") { c ->
            val o = ownOrder(c)
            obj("order" to edit(o, c.decimal("price"), c.decimal("stop_price"), c.positive("size", "invalid_order_size")))
        }
        s.on("DELETE", "/v1/trading/orders/{id}") { c -> obj("order" to cancel(ownOrder(c))) }
        s.on("POST", "/v1/trading/check_order") { c ->
            c.user()
            val p = s.market.pair(c.need("trading_pair_id"))
            val side = c.need("side")
            val at = c.decimal("stop_price") ?: throw ApiError(400, "parameter_error")
            val immediate = if (c.need("type").endsWith("_stop")) {
                s.market.lastPrice(p.id)?.let { if (side == "bid") it >= at else it <= at } ?: false
            } else {
                bookOrders(p.id, opposite(side)).firstOrNull()?.price?.let { if (side == "bid") at >= it else at <= it } ?: false
            }
            obj("may_execute_immediately" to immediate)
        }
        s.on("GET", "/v1/trading/positions") { c ->
            val a = c.user()
            obj("positions" to positions.filter { it.account == a }.map { positionJson(it) })
        }
        s.on("GET", "/v1/trading/positions/{pair}") { c -> obj("position" to positionJson(position(c.user(), s.market.pair(c.param("pair"))))) }
        s.on("GET", "/v1/trading/positions/{pair}/claimable_size") { c ->
            obj("size" to claimable(position(c.user(), s.market.pair(c.param("pair")))))
        }
        s.on("PATCH", "/v1/trading/positions/{pair}") { c ->
            val pos = position(c.user(), s.market.pair(c.param("pair")))
            val size = c.positive("size")
            if (size > claimable(pos)) throw ApiError(400, "insufficient_balance")
            claim(pos, size)
            obj("position" to positionJson(pos))
        }
        s.on("DELETE", "/v1/trading/positions/{pair}") { c ->
            val pos = positions.firstOrNull { it.account == c.user() && it.pair.id == c.param("pair").uppercase() }
                ?: throw ApiError(404, "resource_not_found")
            obj("order" to place(pos.account, pos.pair, if (pos.base.signum() > 0) "ask" else "bid", "market", null, null,
                pos.base.abs(), "margin"))
        }
    }

    /** Resting orders of one side of a book, best first (price, then time). */
    fun bookOrders(pair: String, side: String): List<Order> = orders.filter { it.pair.id == pair && it.side == side && it.inBook }
        .sortedWith(compareBy<Order> { if (side == "bid") it.price!!.negate() else it.price }.thenBy { it.seq })

    /** Places an order for [a] as POST trading/orders does (tests may call it to build a book). */
    fun place(a: Account, p: TradingPair, side: String, type: String, price: BigDecimal?, stopPrice: BigDecimal?,
              size: BigDecimal, source: String = "exchange"): Order {
        if (size < BigDecimal(p.baseMinSize) || size > BigDecimal(p.baseMaxSize)) throw ApiError(400, "invalid_order_size")
        if (type.startsWith("limit")) checkPrice(p, price)
        if (type.endsWith("_stop") && (stopPrice == null || stopPrice.signum() <= 0)) throw ApiError(400, "invalid_order_price")
        if (source != "exchange" && source != "margin") throw ApiError(400, "parameter_error")
        val o = Order(newId(), a, p, side, type, if (type.startsWith("limit")) price else null,
            if (type.endsWith("_stop")) stopPrice else null, size, source, s.now())
        if (source == "margin") checkCollateral(o)
        hold(o)
        o.seq = ++seq
        orders += o
        s.socket.orderChanged(o, "opened")
        run(o)
        return o
    }

    fun cancel(o: Order): Order {
        if (!o.live) throw ApiError(400, "status_conflict")
        o.state = "cancelled"
        o.completedAt = s.now()
        hold(o)
        s.socket.orderChanged(o, "cancelled")
        s.market.bookChanged(o.pair.id)
        return o
    }

    fun edit(o: Order, price: BigDecimal?, stopPrice: BigDecimal?, size: BigDecimal): Order {
        if (!o.live) throw ApiError(400, "status_conflict")
        if (size <= o.filled) throw ApiError(400, "invalid_order_size")
        val old = Triple(o.price, o.stopPrice, o.size)
        if (o.type.startsWith("limit")) o.price = (price ?: o.price).also { checkPrice(o.pair, it) }
        if (o.type.endsWith("_stop") && !o.triggered) o.stopPrice = stopPrice ?: o.stopPrice
        o.size = size
        try {
            hold(o)
        } catch (e: ApiError) {
            o.price = old.first; o.stopPrice = old.second; o.size = old.third
            throw e
        }
        o.seq = ++seq
        s.socket.orderChanged(o, "modified")
        run(o)
        return o
    }

    private fun run(o: Order) {
        val trades = mutableListOf<Trade>()
        if (!o.type.endsWith("_stop")) match(o, trades)
        triggerStops(o.pair, trades)
        s.market.bookChanged(o.pair.id, trades)
        trades.lastOrNull()?.let { s.profile.priceMoved(o.pair.id, it.price) }
    }

    private fun match(t: Order, trades: MutableList<Trade>) {
        while (t.live && t.remaining.signum() > 0) {
            val best = bookOrders(t.pair.id, opposite(t.side)).firstOrNull { it !== t } ?: break
            val px = best.price!!
            if (!t.isMarket && (if (t.side == "bid") px > t.price!! else px < t.price!!)) break
            var qty = t.remaining.min(best.remaining)
            if (t.isMarket && t.side == "bid" && t.source == "exchange") {
                qty = qty.min(t.account.balance(t.pair.quote).available.divide(px, 8, RoundingMode.DOWN))
                if (qty.signum() <= 0) break
            }
            trades += fill(if (t.side == "bid") t else best, if (t.side == "ask") t else best, qty, px, best.side)
        }
        if (t.isMarket && t.live) {
            t.state = "cancelled"
            t.completedAt = s.now()
            hold(t)
            s.socket.orderChanged(t, "cancelled")
        }
    }

    private fun fill(bid: Order, ask: Order, qty: BigDecimal, px: BigDecimal, makerSide: String): Trade {
        val cost = qty * px
        settle(bid, qty, cost.negate())
        settle(ask, qty.negate(), cost)
        listOf(bid, ask).forEach { o ->
            o.filled += qty
            o.value += cost
            if (o.remaining.signum() == 0) { o.state = "filled"; o.completedAt = s.now() } else o.state = "partially_filled"
            hold(o)
            o.account.points.earn(cost * s.market.usdPrice(o.pair.quote))
            s.socket.orderChanged(o, "executed")
        }
        return Trade(newId(), bid.pair.id, px, qty, makerSide, s.now()).also { s.market.trades += it }
    }

    private fun settle(o: Order, base: BigDecimal, quote: BigDecimal) {
        val a = o.account
        if (o.source == "exchange") {
            a.balance(o.pair.base).total += base
            a.balance(o.pair.quote).total += quote
            return
        }
        val pos = position(a, o.pair)
        pos.base += base
        pos.quote += quote
        if (pos.base.signum() == 0) {
            a.balance(o.pair.quote, "margin").total += pos.quote
            positions.remove(pos)
        } else if (pos !in positions) positions += pos
    }

    private fun triggerStops(p: TradingPair, trades: MutableList<Trade>) {
        while (true) {
            val last = s.market.lastPrice(p.id) ?: return
            val o = orders.firstOrNull {
                it.pair == p && it.live && it.type.endsWith("_stop") && !it.triggered &&
                    (if (it.side == "bid") last >= it.stopPrice!! else last <= it.stopPrice!!)
            } ?: return
            o.triggered = true
            o.state = "open"
            hold(o)
            s.socket.orderChanged(o, "triggered")
            match(o, trades)
        }
    }

    /** What [o] keeps on order in the exchange wallet: quote for bids, base for asks. */
    private fun holdFor(o: Order): BigDecimal = when {
        !o.live || o.source != "exchange" -> BigDecimal.ZERO
        o.side == "ask" -> o.remaining
        o.isMarket -> BigDecimal.ZERO
        o.type == "market_stop" -> o.stopPrice!! * o.remaining
        else -> o.price!! * o.remaining
    }

    /** Brings the wallet's on-order amount in line with what [o] needs now; fails if more is needed than is free. */
    private fun hold(o: Order) {
        val b = o.account.balance(if (o.side == "ask") o.pair.base else o.pair.quote)
        val diff = holdFor(o) - o.reserved
        if (diff.signum() > 0 && b.available < diff) throw ApiError(400, "insufficient_balance")
        b.onOrder += diff
        o.reserved += diff
    }

    private fun checkPrice(p: TradingPair, price: BigDecimal?) {
        if (price == null || price.signum() <= 0 || price > BigDecimal(s.market.orderbookMaxPrice) ||
            price.remainder(BigDecimal(p.quoteIncrement)).signum() != 0) throw ApiError(400, "invalid_order_price")
    }

    /** A margin order may make the position at most leverage times the margin wallet's quote balance. */
    private fun checkCollateral(o: Order) {
        if (!o.pair.marginEnabled) throw ApiError(400, "margin_disabled")
        val px = o.price ?: o.stopPrice ?: bookOrders(o.pair.id, opposite(o.side)).firstOrNull()?.price
            ?: s.market.lastPrice(o.pair.id) ?: throw ApiError(400, "invalid_order_price")
        val pos = positions.firstOrNull { it.account == o.account && it.pair == o.pair }?.base ?: BigDecimal.ZERO
        val after = (if (o.side == "bid") pos + o.size else pos - o.size).abs()
        val collateral = o.account.balance(o.pair.quote, "margin").available
        if (after * px > collateral * BigDecimal(s.market.marginLeverageRatio)) throw ApiError(400, "insufficient_balance")
    }

    fun position(a: Account, p: TradingPair): Position =
        positions.firstOrNull { it.account == a && it.pair == p } ?: Position(newId(), a, p)

    /** How much of the position can be taken over with the margin wallet's own funds. */
    private fun claimable(pos: Position): BigDecimal {
        val a = pos.account
        return if (pos.base.signum() > 0) {
            if (pos.eqPrice.signum() == 0) BigDecimal.ZERO
            else pos.base.min(a.balance(pos.pair.quote, "margin").available.divide(pos.eqPrice, 8, RoundingMode.DOWN))
        } else pos.base.abs().min(a.balance(pos.pair.base, "margin").available)
    }

    /** Long: pay size × entry price in quote, receive the base. Short: hand back base, receive its proceeds. */
    private fun claim(pos: Position, size: BigDecimal) {
        val a = pos.account
        val part = pos.quote.multiply(size).divide(pos.base.abs(), 8, RoundingMode.HALF_UP).abs()
        if (pos.base.signum() > 0) {
            a.balance(pos.pair.quote, "margin").total -= part
            a.balance(pos.pair.base, "margin").total += size
            pos.base -= size; pos.quote += part
        } else {
            a.balance(pos.pair.base, "margin").total -= size
            a.balance(pos.pair.quote, "margin").total += part
            pos.base += size; pos.quote -= part
        }
        if (pos.base.signum() == 0) positions.remove(pos)
    }

    private fun positionJson(pos: Position): JsonObject {
        val last = s.market.lastPrice(pos.pair.id) ?: pos.eqPrice
        val collateral = pos.account.balance(pos.pair.quote, "margin").total
        val liq = if (pos.base.signum() == 0) BigDecimal.ZERO
        else (pos.quote + collateral).negate().divide(pos.base, 8, RoundingMode.HALF_UP).max(BigDecimal.ZERO)
        val open = orders.filter { it.account == pos.account && it.pair == pos.pair && it.live && it.source == "margin" }
        // a long position is funded in the quote currency, a short one in the base: what the user's loans in it owe by now
        val funded = if (pos.base.signum() < 0) pos.pair.base else pos.pair.quote
        val interest = s.funding.loans.filter { it.borrower == pos.account && it.currency == funded && it.state == "active" }
            .fold(BigDecimal.ZERO) { x, loan -> x + s.funding.interest(loan) }
        return obj("id" to pos.id, "trading_pair_id" to pos.pair.id, "base_size" to pos.base, "quote_size" to pos.quote,
            "eq_price" to pos.eqPrice, "profit" to (pos.base * last + pos.quote), "interest" to interest, "liq_price" to liq,
            "base_on_order" to open.filter { it.side == "ask" }.fold(BigDecimal.ZERO) { x, o -> x + o.remaining },
            "quote_on_order" to open.filter { it.side == "bid" }.fold(BigDecimal.ZERO) { x, o -> x + o.remaining * (o.price ?: BigDecimal.ZERO) })
    }

    private fun ownOrder(c: Call): Order = orders.firstOrNull { it.id == c.param("id") && it.account == c.user() }
        ?: throw ApiError(404, "order_not_found")

    private fun opposite(side: String) = if (side == "bid") "ask" else "bid"

    companion object {
        val TYPES = setOf("limit", "market", "limit_stop", "market_stop")
    }
}
