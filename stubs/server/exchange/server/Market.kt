// Stands in for the exchange's market-data service (currencies, trading pairs, tickers, order books,
// recent trades, exchange rates): part of the in-process replacement server for tests and the start
// command, not the real service. Books and tickers are worked out from the orders and trades held in memory.
package exchange.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

class Currency(
    val id: String, val name: String, val type: String, val minUnit: String, val depositFee: String,
    val withdrawalFee: String, val minWithdrawal: String, val fundingMinSize: String,
    val interestIncrement: String = "0.000001", val fundingEnabled: Boolean = false, val marginEnabled: Boolean = false,
    val requiredKycLevel: Int = 1, val memo: Boolean = false, val network: String? = null
) : Jsonable {
    var depositFrozen = false
    var withdrawalFrozen = false
    var fundingFrozen = false

    override fun toJson() = obj("currency" to id, "name" to name, "type" to type, "min_unit" to minUnit,
        "deposit_fee" to depositFee, "withdrawal_fee" to withdrawalFee, "min_withdrawal" to minWithdrawal,
        "funding_min_size" to fundingMinSize, "interest_increment" to interestIncrement,
        "required_kyc_level" to requiredKycLevel, "funding_enabled" to fundingEnabled, "margin_enabled" to marginEnabled,
        "deposit_frozen" to depositFrozen, "withdrawal_frozen" to withdrawalFrozen, "funding_frozen" to fundingFrozen,
        "is_active" to true, "optional_field_text" to if (memo) "memo" else null)
}

class TradingPair(
    val id: String, val base: String, val quote: String, val baseMinSize: String, val baseMaxSize: String,
    val quoteIncrement: String, val marginEnabled: Boolean, val precisions: List<String>
) : Jsonable {
    override fun toJson() = obj("id" to id, "base_currency_id" to base, "quote_currency_id" to quote,
        "base_min_size" to baseMinSize, "base_max_size" to baseMaxSize, "quote_increment" to quoteIncrement,
        "margin_enabled" to marginEnabled, "precisions" to precisions)
}

class Trade(val id: String, val pair: String, val price: BigDecimal, val size: BigDecimal, val makerSide: String,
            val timestamp: Long) : Jsonable {
    override fun toJson() = obj("id" to id, "trading_pair_id" to pair, "price" to price, "size" to size,
        "maker_side" to makerSide, "timestamp" to timestamp)

    /** Feed form, as the app's TradeObjectSerializer reads it: id, timestamp, side, size, price. */
    fun toArray() = json(listOf(id, timestamp, makerSide, size, price))
}

/** One aggregated price level: [price, count, size]. */
class Level(val price: String, val count: Int, val size: BigDecimal) {
    fun toArray() = json(listOf(price, count.toString(), size))
}

class Market internal constructor(private val s: ExchangeServer) {
    val currencies = linkedMapOf<String, Currency>()
    val pairs = linkedMapOf<String, TradingPair>()
    /** Every trade, oldest first. */
    val trades = mutableListOf<Trade>()
    /** USD prices used where no trade gives one. */
    val referencePrices = mutableMapOf("USD" to "1", "USDT" to "1", "BTC" to "30000", "ETH" to "2000", "COB" to "0.05")
    var orderbookMaxPrice = "10000000"
    var marginLeverageRatio = "3"
    private val sequences = mutableMapOf<String, Long>()

    init {
        listOf(
            Currency("BTC", "Bitcoin", "crypto", "0.00000001", "0", "0.0005", "0.001", "0.01", fundingEnabled = true, marginEnabled = true, network = "bitcoin"),
            Currency("ETH", "Ethereum", "crypto", "0.00000001", "0", "0.005", "0.01", "0.1", fundingEnabled = true, marginEnabled = true, network = "ethereum"),
            Currency("USDT", "Tether", "crypto", "0.000001", "0", "5", "10", "50", fundingEnabled = true, marginEnabled = true, network = "omni"),
            Currency("USD", "US Dollar", "fiat", "0.01", "0", "25", "50", "50", fundingEnabled = true, requiredKycLevel = 2),
            Currency("COB", "COB Token", "crypto", "0.00000001", "0", "10", "20", "100", memo = false, network = "ethereum")
        ).forEach { currencies[it.id] = it }
        listOf(
            TradingPair("BTC-USDT", "BTC", "USDT", "0.0001", "1000", "0.01", true, listOf("0.01", "0.1", "1", "10", "100")),
            TradingPair("ETH-USDT", "ETH", "USDT", "0.001", "10000", "0.01", true, listOf("0.01", "0.1", "1", "10")),
            TradingPair("ETH-BTC", "ETH", "BTC", "0.001", "10000", "0.000001", false, listOf("0.000001", "0.00001", "0.0001", "0.001"))
        ).forEach { pairs[it.id] = it }

        s.on("GET", "/v1/market/trading_pairs") { obj("trading_pairs" to pairs.values.toList()) }
        s.on("GET", "/v1/market/currencies") { obj("currencies" to currencies.values.toList()) }
        s.on("GET", "/v1/market/quote_currencies") {
            obj("quote_currencies" to pairs.values.map { it.quote }.distinct().map { currency(it) })
        }
        s.on("GET", "/v1/market/tickers") { obj("tickers" to pairs.keys.map { ticker(it) }) }
        s.on("GET", "/v1/market/tickers/{id}") { c ->
            val id = c.param("id")
            if (id.isEmpty()) obj("tickers" to pairs.keys.map { ticker(it) }) else obj("ticker" to ticker(pair(id).id))
        }
        s.on("GET", "/v1/market/info") {
            val info = obj("orderbook_max_price" to orderbookMaxPrice,
                "fundingbook_max_interest_rate" to s.funding.maxInterestRate, "margin_leverage_ratio" to marginLeverageRatio)
            info.deepCopy().apply { add("info", info) }
        }
        s.on("GET", "/v1/market/exchange_rates/{currency}") { c ->
            val cur = currency(c.param("currency").uppercase()).id
            obj("id" to cur, "symbol" to cur, "price_usd" to usdPrice(cur).setScale(8, RoundingMode.HALF_UP),
                "price_btc" to usdPrice(cur).divide(usdPrice("BTC"), 8, RoundingMode.HALF_UP))
        }
        s.on("GET", "/v1/market/orderbooks/{id}") { c ->
            val p = pair(c.param("id"))
            val precision = precision(p, c.query("precision"))
            val limit = c.query("limit")?.toIntOrNull() ?: 50
            obj("orderbook" to obj("bids" to levels(p, "bid", precision).take(limit).map { it.toArray() },
                "asks" to levels(p, "ask", precision).take(limit).map { it.toArray() }, "sequence" to sequence(p.id)))
        }
        s.on("GET", "/v1/market/orderbook/precisions/{id}") { c -> obj("precisions" to pair(c.param("id")).precisions) }
        s.on("GET", "/v1/market/trades/{id}") { c ->
            val p = pair(c.param("id"))
            obj("trades" to recentTrades(p.id, c.query("limit")?.toIntOrNull() ?: 50))
        }
        s.on("GET", "/v1/market/explorers") {
            obj("explorers" to currencies.values.filter { it.type == "crypto" }
                .associate { it.id to "https://explorer.exchange.example/${it.id.lowercase()}/tx/" })
        }
    }

    fun pair(id: String): TradingPair = pairs[id.uppercase()] ?: throw ApiError(404, "trading_pair_not_found")
    fun currency(id: String): Currency = currencies[id.uppercase()] ?: throw ApiError(400, "invalid_currency")

    fun recentTrades(pair: String, limit: Int = 50): List<Trade> = trades.filter { it.pair == pair }.takeLast(limit).reversed()

    fun lastPrice(pair: String): BigDecimal? = trades.lastOrNull { it.pair == pair }?.price

    /** USD value of one unit, from the last trade against USDT/USD (or via BTC), else the reference price. */
    fun usdPrice(currency: String): BigDecimal {
        lastPrice("$currency-USDT")?.let { return it }
        lastPrice("$currency-USD")?.let { return it }
        if (currency != "BTC") lastPrice("$currency-BTC")?.let { return it * usdPrice("BTC") }
        return BigDecimal(referencePrices[currency] ?: "0")
    }

    fun precision(p: TradingPair, requested: String?): BigDecimal = precisionOf(requested?.takeIf { it.isNotEmpty() } ?: p.precisions.first())

    fun precisionOf(value: String): BigDecimal =
        value.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw ApiError(400, "parameter_error")

    /** The book of [p] on one side, grouped by [step]: bids rounded down, asks up; best level first. */
    fun levels(p: TradingPair, side: String, step: BigDecimal): List<Level> {
        val scale = maxOf(step.stripTrailingZeros().scale(), 0)
        return s.trading.bookOrders(p.id, side).groupBy {
            val steps = it.price!!.divide(step, 0, if (side == "bid") RoundingMode.FLOOR else RoundingMode.CEILING)
            (steps * step).setScale(scale)
        }.map { (price, orders) -> Level(price.toPlainString(), orders.size, orders.fold(BigDecimal.ZERO) { a, o -> a + o.remaining }) }
    }

    fun sequence(pair: String): Long = sequences[pair] ?: 0

    /** Called by trading whenever the book of [pair] changes; pushes the feed updates. */
    internal fun bookChanged(pair: String, newTrades: List<Trade> = emptyList()) {
        sequences[pair] = sequence(pair) + 1
        s.socket.bookChanged(pair)
        if (newTrades.isNotEmpty()) s.socket.tradesAdded(pair, newTrades)
        s.socket.tickerChanged(pair)
    }

    /** 24-hour statistics from the trades, best bid and ask from the book. */
    fun ticker(pair: String): JsonObject {
        val p = pair(pair)
        val since = s.now() - 24 * 3600_000L
        val day = trades.filter { it.pair == p.id && it.timestamp >= since }
        val last = lastPrice(p.id)
        val open = day.firstOrNull()?.price ?: last
        val step = BigDecimal(p.quoteIncrement)
        return obj("trading_pair_id" to p.id, "timestamp" to s.now(),
            "24h_open" to (open ?: BigDecimal.ZERO), "24h_high" to (day.maxOfOrNull { it.price } ?: last ?: BigDecimal.ZERO),
            "24h_low" to (day.minOfOrNull { it.price } ?: last ?: BigDecimal.ZERO),
            "24h_volume" to day.fold(BigDecimal.ZERO) { a, t -> a + t.size },
            "highest_bid" to (levels(p, "bid", step).firstOrNull()?.price ?: "0"),
            "lowest_ask" to (levels(p, "ask", step).firstOrNull()?.price ?: "0"),
            "last_trade_price" to (last ?: BigDecimal.ZERO))
    }

    /** Feed form of the ticker, as TickerSerializer reads it: timestamp, bid, ask, volume, high, low, open, last. */
    fun tickerArray(pair: String): JsonArray {
        val t = ticker(pair)
        return JsonArray().apply {
            add(t["timestamp"])
            listOf("highest_bid", "lowest_ask", "24h_volume", "24h_high", "24h_low", "24h_open", "last_trade_price").forEach { add(t[it]) }
        }
    }

    /** A market maker with resting orders on every pair and a couple of trades, so screens have data. */
    internal fun seed() {
        val maker = s.accounts.create("market-maker@exchange.example", newId(), verified = true, verifyNewDevices = false)
        currencies.keys.forEach { maker.balance(it).total = BigDecimal("100000000") }
        val mid = mapOf("BTC-USDT" to "30000", "ETH-USDT" to "2000", "ETH-BTC" to "0.066")
        pairs.values.forEach { p ->
            val m = BigDecimal(mid.getValue(p.id))
            val scale = BigDecimal(p.quoteIncrement).stripTrailingZeros().scale()
            for (i in 1..5) {
                val size = BigDecimal(p.baseMinSize) * BigDecimal(100 * i)
                val off = BigDecimal("0.001") * BigDecimal(i)
                s.trading.place(maker, p, "ask", "limit", (m * (BigDecimal.ONE + off)).setScale(scale, RoundingMode.HALF_UP), null, size, "exchange")
                s.trading.place(maker, p, "bid", "limit", (m * (BigDecimal.ONE - off)).setScale(scale, RoundingMode.HALF_UP), null, size, "exchange")
            }
            s.trading.place(maker, p, "bid", "market", null, null, BigDecimal(p.baseMinSize) * BigDecimal(10), "exchange")
            s.trading.place(maker, p, "ask", "market", null, null, BigDecimal(p.baseMinSize) * BigDecimal(20), "exchange")
        }
        s.funding.seed(maker)
    }
}
