// Stands in for the exchange's servers (REST API, WebSocket feed, web endpoints): a small in-process
// replacement that tests and the start command run on 127.0.0.1. It is not the real service; all of
// its state lives in memory and every answer is worked out from that state.
package exchange.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The replacement exchange. `start()` binds to 127.0.0.1 on a free port and returns the base URL;
 * the REST API is under `/v1/`, the feed at `/v2/ws`, the web endpoints under `/web/`.
 * Pass `seed = false` for an empty market (no resting orders or trades from the seeded market maker).
 */
class ExchangeServer(private val seed: Boolean = true) {
    private val mock = MockWebServer()
    internal val lock = Any()
    internal val routes = mutableListOf<Route>()

    /** Clock used for every timestamp (milliseconds). */
    var now: () -> Long = { System.currentTimeMillis() }

    /** "METHOD /path" of every request served, in order. */
    val requestLog: MutableList<String> = mutableListOf()

    val accounts = Accounts(this)
    val market = Market(this)
    val wallet = Wallet(this)
    val trading = Trading(this)
    val funding = Funding(this)
    val profile = Profile(this)
    val kyc = Kyc(this)
    val web = Web(this)
    internal val socket = Socket(this)

    // Short-cuts for tests.
    val users: Collection<Account> get() = accounts.all
    val emails: List<Email> get() = accounts.outbox
    val geoIp: MutableMap<String, GeoIp> get() = web.geoIp
    val campaigns: MutableList<Campaign> get() = web.campaigns
    /** The last 2FA code "sent" (SMS) or shown by the user's authenticator app (TOTP). */
    val lastTwoFaCode: String? get() = accounts.lastTwoFaCode

    fun start(): String {
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        if (seed) synchronized(lock) { market.seed() }
        mock.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = serve(request)
        }
        mock.start(InetAddress.getByName("127.0.0.1"), 0)
        return "http://127.0.0.1:${mock.port}"
    }

    /** The feed address, e.g. ws://127.0.0.1:1234/v2/ws. */
    fun webSocketUrl(): String = "ws://127.0.0.1:${mock.port}/v2/ws"

    fun shutdown() {
        socket.closeAll()
        mock.shutdown()
    }

    fun addUser(email: String, password: String, verified: Boolean = true,
                balances: Map<String, String> = emptyMap(), verifyNewDevices: Boolean = false): Account =
        synchronized(lock) {
            accounts.create(email, password, verified, verifyNewDevices).also { a ->
                balances.forEach { (currency, amount) -> a.balance(currency).total = BigDecimal(amount) }
            }
        }

    fun user(email: String): Account? = synchronized(lock) { accounts.byEmail(email) }

    /** Places an order for the user with [email] (market when no price is given), e.g. to build a book. */
    fun placeOrder(email: String, pair: String, side: String, size: String, price: String? = null,
                   type: String = if (price == null) "market" else "limit", source: String = "exchange"): Order = synchronized(lock) {
        trading.place(user(email)!!, market.pair(pair), side, type, price?.let { BigDecimal(it) }, null, BigDecimal(size), source)
    }

    /** An incoming deposit credited to the user with [email]. */
    fun deposit(email: String, currency: String, amount: String): Deposit = synchronized(lock) { wallet.deposit(user(email)!!, currency, amount) }

    /** The token of the last mail sent to [email] (optionally of one kind, e.g. "confirmMail"). */
    fun lastEmailToken(email: String, kind: String? = null): String? = synchronized(lock) {
        accounts.outbox.lastOrNull { it.to.equals(email, true) && (kind == null || it.kind == kind) }?.token
    }

    // ---- HTTP dispatch ------------------------------------------------------------------------

    private fun serve(req: RecordedRequest): MockResponse {
        val url = req.requestUrl
        val method = req.method ?: "GET"
        val segments = url.pathSegments()
        if (segments == listOf("v2", "ws")) return socket.upgrade(req)
        return synchronized(lock) {
            requestLog += "$method ${url.encodedPath()}"
            val match = routes.asSequence().mapNotNull { r -> r.match(method, segments)?.let { r to it } }
                .firstOrNull()
            try {
                if (match == null) throw ApiError(404, "resource_not_found")
                val raw = req.body.readByteArray()
                val call = Call(this, url, match.second, req.headers, String(raw, Charsets.UTF_8), clientAddress(), raw)
                when (val out = match.first.handler(call)) {
                    is MockResponse -> out
                    is Reply -> reply(out.status, out.body)
                    is JsonElement -> reply(200, obj("success" to true, "result" to out))
                    else -> reply(200, obj("success" to true, "result" to JsonObject()))
                }
            } catch (e: ApiError) {
                reply(e.status, error(e.code))
            } catch (e: Exception) {
                e.printStackTrace()
                reply(500, error("unexpected_error"))
            }
        }
    }

    private var requestId = 0
    private fun error(code: String) = obj("success" to false, "error" to obj("error_code" to code), "request_id" to "req-${++requestId}")

    private fun reply(status: Int, body: JsonElement) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

    /** MockWebServer serves each connection on a thread named after the peer ("MockWebServer /127.0.0.1:5555"). */
    private fun clientAddress(): String =
        Regex("/([0-9.:a-fA-F]+):\\d+").find(Thread.currentThread().name)?.groupValues?.get(1) ?: "127.0.0.1"

    internal fun on(method: String, pattern: String, handler: (Call) -> Any?) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }
}

class ApiError(val status: Int, val code: String) : RuntimeException(code)

/** A reply that is not the usual {"success": true, "result": ...} envelope. */
class Reply(val status: Int, val body: JsonElement)

class Route(val method: String, private val parts: List<String>, val handler: (Call) -> Any?) {
    fun match(m: String, segments: List<String>): Map<String, String>? {
        if (m != method || segments.size != parts.size) return null
        val params = mutableMapOf<String, String>()
        parts.forEachIndexed { i, p ->
            if (p.startsWith("{")) params[p.trim('{', '}')] = segments[i] else if (p != segments[i]) return null
        }
        return params
    }
}

/** One request: path parameters, query, JSON body, and the signed-in account if the Authorization header holds a live token. */
class Call(val server: ExchangeServer, val url: HttpUrl, val params: Map<String, String>, val headers: Headers,
           val bodyText: String, val address: String, val bodyBytes: ByteArray = bodyText.toByteArray()) {
    val body: JsonObject = runCatching { JsonParser().parse(bodyText).asJsonObject }.getOrNull() ?: JsonObject()
    val account: Account? = server.accounts.fromAuthorization(headers["Authorization"])

    fun user(): Account = account ?: throw ApiError(401, "authentication_error")
    fun param(name: String): String = params.getValue(name)
    fun query(name: String): String? = url.queryParameter(name)?.takeIf { it.isNotEmpty() }
    /** True when the query has no [name] filter or it equals [value] (ignoring case). */
    fun filter(name: String, value: String): Boolean = query(name)?.equals(value, ignoreCase = true) ?: true
    fun str(name: String): String? = body[name]?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
    fun need(name: String): String = str(name) ?: throw ApiError(400, "parameter_error")
    fun bool(name: String): Boolean = body[name]?.takeUnless { it.isJsonNull }?.asBoolean ?: false
    fun decimal(name: String): BigDecimal? = str(name)?.let { it.toBigDecimalOrNull() ?: throw ApiError(400, "parameter_error") }
    fun positive(name: String, code: String = "parameter_error"): BigDecimal =
        decimal(name)?.takeIf { it.signum() > 0 } ?: throw ApiError(400, code)
}

/** Something with a JSON form. */
interface Jsonable {
    fun toJson(): JsonObject
}

internal fun obj(vararg kv: Pair<String, Any?>): JsonObject =
    JsonObject().apply { kv.forEach { (k, v) -> if (v != null) add(k, json(v)) } }

internal fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is Jsonable -> v.toJson()
    is BigDecimal -> JsonPrimitive(v.plain())
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray().apply { v.forEach { add(json(it)) } }
    is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> if (x != null) add(k.toString(), json(x)) } }
    else -> JsonPrimitive(v.toString())
}

/** Amounts travel as plain decimal strings without trailing zeros. */
internal fun BigDecimal.plain(): String = if (signum() == 0) "0" else stripTrailingZeros().toPlainString()

internal fun BigDecimal.floor(scale: Int): BigDecimal = setScale(scale, RoundingMode.DOWN)

internal fun newId(): String = UUID.randomUUID().toString()

/** java.util.Date fields of the app's models are read by Gson's default adapter: ISO 8601 strings. */
internal fun isoDate(ms: Long?): String? = ms?.let {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))
}

/** A page of [items] as the list endpoints answer it: the list under [key] plus page and total_page. */
internal fun page(c: Call, key: String, items: List<Any>): JsonObject {
    val limit = c.query("limit")?.toIntOrNull()?.coerceIn(1, 500) ?: 50
    val page = c.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val total = maxOf(1, (items.size + limit - 1) / limit)
    return obj(key to items.drop((page - 1) * limit).take(limit), "page" to page, "total_page" to total)
}
