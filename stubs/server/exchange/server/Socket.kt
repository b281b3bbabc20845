// Stands in for the exchange's WebSocket feed (/v2/ws): order book, trades, tickers, the user's orders,
// funding book, loans and loan tickers. Part of the in-process replacement server for tests and the start
// command, not the real service. Messages are {"h": [channel_id, version, type, order_type], "d": data}
// with type "s" (snapshot), "u" (update), "subscribed", "unsubscribed", "pong" or "error".
package exchange.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

internal class Socket(private val s: ExchangeServer) {
    private class Conn(val account: Account?) {
        var ws: WebSocket? = null
        /** channel id -> last book levels sent on it ("bid:price" -> size, and a funding level's periods), for book channels; else null. */
        val channels = mutableMapOf<String, MutableMap<String, List<BigDecimal>>?>()
    }

    private val conns = CopyOnWriteArrayList<Conn>()

    /** The upgrade answer for GET /v2/ws; the Authorization header (if any) decides whose private channels it may join. */
    fun upgrade(req: RecordedRequest): MockResponse {
        val conn = Conn(synchronized(s.lock) { s.accounts.fromAuthorization(req.getHeader("Authorization")) })
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                conn.ws = webSocket
                conns += conn
            }
            override fun onMessage(webSocket: WebSocket, text: String) = synchronized(s.lock) { receive(conn, text) }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                conns -= conn
                webSocket.close(1000, null)
            }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                conns -= conn
            }
        })
    }

    fun closeAll() = conns.forEach { it.ws?.close(1001, "server shutdown") }

    private fun receive(conn: Conn, text: String) {
        val m = runCatching { JsonParser().parse(text).asJsonObject }.getOrNull() ?: return send(conn, "", "error", obj("error_code" to "parse_json_error"))
        fun str(k: String) = m[k]?.takeUnless { it.isJsonNull }?.asString
        when (str("action")) {
            "ping" -> send(conn, "", "pong", JsonObject())
            "unsubscribe" -> str("channel_id")?.let { conn.channels.remove(it); send(conn, it, "unsubscribed", JsonObject()) }
            "subscribe" -> try {
                subscribe(conn, str("type"), str("trading_pair_id") ?: str("currency_id"), str("precision"))
            } catch (e: ApiError) {
                send(conn, str("type") ?: "", "error", obj("error_code" to e.code))
            }
            else -> send(conn, "", "error", obj("error_code" to "invalid_payload"))
        }
    }

    private fun subscribe(conn: Conn, type: String?, entity: String?, precision: String?) {
        fun id() = entity ?: throw ApiError(400, "parameter_error")
        when (type) {
            "order-book" -> {
                val p = s.market.pair(id())
                val ch = "order-book.${p.id}.${precision ?: p.precisions.first()}"
                conn.channels[ch] = mutableMapOf()
                send(conn, ch, "s", bookDelta(conn, ch))
            }
            "trade" -> {
                val p = s.market.pair(id())
                subscribed(conn, "trade.${p.id}", "s", json(s.market.recentTrades(p.id).map { it.toArray() }))
            }
            "ticker" -> {
                val p = s.market.pair(id())
                subscribed(conn, "ticker.${p.id}", "s", s.market.tickerArray(p.id))
            }
            "funding-book" -> {
                val cur = s.market.currency(id()).id
                val ch = "funding-book.$cur.${precision ?: s.funding.precisions.first()}"
                conn.channels[ch] = mutableMapOf()
                send(conn, ch, "s", bookDelta(conn, ch))
            }
            "loan-ticker" -> {
                val cur = s.market.currency(id()).id
                subscribed(conn, "loan-ticker.$cur", "s", s.funding.loanTickerArray(cur))
            }
            "loan" -> {
                val cur = s.market.currency(id()).id
                subscribed(conn, "loan.$cur", "s", json(s.funding.loans.filter { it.currency == cur }.takeLast(50).map { it.toPublicArray() }))
            }
            "order", "funding", "loan-update" -> {
                if (conn.account == null) throw ApiError(401, "authentication_error")
                subscribed(conn, type, "subscribed", JsonObject())
            }
            else -> throw ApiError(400, "invalid_payload")
        }
    }

    private fun subscribed(conn: Conn, ch: String, type: String, data: JsonElement) {
        conn.channels[ch] = null
        send(conn, ch, type, data)
    }

    private fun send(conn: Conn, ch: String, type: String, data: JsonElement, orderType: String? = null) {
        val header = JsonArray().apply { add(ch); add("2"); add(type); add(orderType?.let { json(it) } ?: JsonNull.INSTANCE) }
        conn.ws?.send(obj("h" to header, "d" to data).toString())
    }

    private fun each(ch: String, account: Account? = null, block: (Conn) -> Unit) =
        conns.filter { ch in it.channels && (account == null || it.account == account) }.forEach(block)

    // ---- books: updates carry, per changed level, [price, count, size change] (funding: + period changes)

    /** Levels of the book behind [ch] minus what was last sent on it; records the new state. */
    private fun bookDelta(conn: Conn, ch: String): JsonObject {
        val (kind, id, precision) = ch.split(".", limit = 3)
        val sent = conn.channels[ch] ?: mutableMapOf<String, List<BigDecimal>>().also { conn.channels[ch] = it }
        val now = mutableMapOf<String, List<String>>()
        listOf("bid", "ask").forEach { side ->
            val levels = if (kind == "order-book") s.market.levels(s.market.pair(id), side, s.market.precisionOf(precision))
                .map { listOf(it.price, it.count.toString(), it.size.plain()) }
            else s.funding.levels(id, side, s.market.precisionOf(precision))
            levels.forEach { now["$side:${it[0]}"] = it }
        }
        val out = mapOf("bid" to mutableListOf<JsonElement>(), "ask" to mutableListOf())
        (now.keys + sent.keys).forEach { key ->
            val (side, price) = key.split(":", limit = 2)
            // a level that is gone goes out with count 0 and every value taken back
            val values = now[key]?.drop(2)?.map { BigDecimal(it) } ?: sent.getValue(key).map { BigDecimal.ZERO }
            val change = values.zip(sent[key] ?: values.map { BigDecimal.ZERO }) { v, was -> v - was }
            if (change.all { it.signum() == 0 }) return@forEach
            out.getValue(side) += json(listOf(price, now[key]?.get(1) ?: "0") + change.map { it.plain() })
            if (values[0].signum() == 0) sent.remove(key) else sent[key] = values
        }
        val order = compareBy<JsonElement> { BigDecimal(it.asJsonArray[0].asString) }
        return obj("bids" to out.getValue("bid").sortedWith(order.reversed()), "asks" to out.getValue("ask").sortedWith(order))
    }

    private fun pushBooks(prefix: String) = conns.forEach { conn ->
        conn.channels.keys.filter { it.startsWith(prefix) }.forEach { ch ->
            val delta = bookDelta(conn, ch)
            if (delta.getAsJsonArray("bids").size() + delta.getAsJsonArray("asks").size() > 0) send(conn, ch, "u", delta)
        }
    }

    fun bookChanged(pair: String) = pushBooks("order-book.$pair.")

    fun fundingBookChanged(currency: String) = pushBooks("funding-book.$currency.")

    fun tradesAdded(pair: String, trades: List<Trade>) = each("trade.$pair") { send(it, "trade.$pair", "u", json(trades.map { t -> t.toArray() })) }

    fun tickerChanged(pair: String) = each("ticker.$pair") { send(it, "ticker.$pair", "u", s.market.tickerArray(pair)) }

    /** Order events in the layout WebSocketOrderSerializer reads for each order type. */
    fun orderChanged(o: Order, event: String) = each("order", o.account) {
        val fee = if (o.side == "bid") o.pair.base else o.pair.quote
        val head = listOf(o.id, o.timestamp, o.price, o.size, o.state, event, o.side)
        // the pair id and the completed-at time (epoch milliseconds) come just before the source
        val tail = listOf(o.pair.id, o.completedAt?.toString(), o.source)
        val data = when (o.type) {
            "market" -> head + listOf(o.filled, o.eqPrice, "0", fee) + tail
            "limit_stop" -> head + listOf(o.eqPrice, "0", fee, o.stopPrice) + tail
            "market_stop" -> head + listOf(o.eqPrice, "0", fee, o.stopPrice, "0") + tail
            else -> head + listOf(o.eqPrice, "0", fee) + tail
        }
        send(it, "order", "u", json(data), o.type)
    }

    fun fundingChanged(o: FundingOffer, event: String) = each("funding", o.account) { send(it, "funding", "u", o.toArray(event)) }

    fun loanChanged(loan: Loan) {
        listOf(loan.lender, loan.borrower).distinct().forEach { a ->
            each("loan-update", a) { send(it, "loan-update", "u", json(listOf(loan.toArray(a)))) }
        }
        each("loan.${loan.currency}") { send(it, "loan.${loan.currency}", "u", json(listOf(loan.toPublicArray()))) }
        each("loan-ticker.${loan.currency}") { send(it, "loan-ticker.${loan.currency}", "u", s.funding.loanTickerArray(loan.currency)) }
    }
}
