// Stands in for the exchange's user service (user info, preferences, price alerts, COB points): part of
// the in-process replacement server for tests and the start command, not the real service.
package exchange.server

import java.math.BigDecimal
import java.math.RoundingMode

class PriceAlert internal constructor(val id: String, var pair: String, var price: BigDecimal, var above: Boolean) : Jsonable {
    /** "active" until the last trade price reaches [price], then "disabled". */
    var status = "active"
    override fun toJson() = obj("id" to id, "trading_pair_id" to pair, "price" to price, "status" to status)
}

/** COB points: trading earns points to claim (0.1% of the traded USD value); claiming adds them to the total. */
class Points {
    var total: BigDecimal = BigDecimal.ZERO
    var toBeClaimed: BigDecimal = BigDecimal.ZERO
    /** 0 (the epoch) until the first claim, so a first claim is due at once. */
    var lastClaimedTime: Long = 0

    internal fun earn(usd: BigDecimal) {
        toBeClaimed += (usd * BigDecimal("0.001")).setScale(8, RoundingMode.DOWN)
    }

    fun toJson() = obj("total" to total, "to_be_claimed" to toBeClaimed, "last_claimed_time" to lastClaimedTime)
}

/** A user's account settings as the user info reports them (the app shows them and changes none). */
class Settings {
    var accountType = "personal"
    var timezone = "UTC"
    var emailNotification = true
}

class Profile internal constructor(private val s: ExchangeServer) {
    private val settings = mutableMapOf<Account, Settings>()
    private val preferenceDefaults = linkedMapOf("chart" to "tradingview", "favorite_pairs" to "", "language" to "en",
        "push_notification" to "true", "seen_announcements" to "", "seen_campaigns" to "", "seen_tutorials" to "",
        "theme" to "dark", "trading_pair" to "BTC-USDT", "use_cob_as_fee" to "false")

    init {
        s.on("GET", "/v1/user/info") { c ->
            val a = c.user()
            val set = settings(a)
            obj("id" to a.id, "email" to a.email, "account_type" to set.accountType, "2fa" to a.twoFa, "kyc_level" to a.kycLevel,
                "first_name" to s.kyc.basicInfo(a, "first_name"), "last_name" to s.kyc.basicInfo(a, "last_name"),
                "locale" to (a.preferences["language"]?.asString ?: "en"), "timezone" to set.timezone, "email_notification" to set.emailNotification,
                "is_freezed" to a.withdrawalFrozen, "notification_tag" to a.id, "tags" to a.tags)
        }
        s.on("GET", "/v1/user/preferences") { c -> obj("preferences" to preferences(c.user())) }
        s.on("PUT", "/v1/user/preferences") { c ->
            val a = c.user()
            c.body.entrySet().filter { it.key in preferenceDefaults && !it.value.isJsonNull }.forEach { a.preferences.add(it.key, it.value) }
            obj("preferences" to preferences(a), "message_code" to "update_success")
        }
        s.on("GET", "/v1/user/price_alerts") { c -> obj("price_alerts" to c.user().priceAlerts) }
        s.on("POST", "/v1/user/price_alerts") { c ->
            val a = c.user()
            val pair = s.market.pair(c.need("trading_pair_id")).id
            val price = c.positive("price", "invalid_order_price")
            val alert = PriceAlert(newId(), pair, price, isAbove(pair, price))
            a.priceAlerts += alert
            obj("price_alert" to alert)
        }
        s.on("PUT", "/v1/user/price_alerts/{id}") { c ->
            val alert = ownAlert(c)
            c.str("trading_pair_id")?.let { alert.pair = s.market.pair(it).id }
            c.decimal("price")?.let { alert.price = it.takeIf { p -> p.signum() > 0 } ?: throw ApiError(400, "invalid_order_price") }
            c.str("status")?.let { alert.status = it.takeIf { st -> st == "active" || st == "disabled" } ?: throw ApiError(400, "parameter_error") }
            alert.above = isAbove(alert.pair, alert.price)
            obj("price_alert" to alert)
        }
        s.on("DELETE", "/v1/user/price_alerts/{id}") { c ->
            val alert = ownAlert(c)
            c.user().priceAlerts.remove(alert)
            obj("message_code" to "common_success")
        }
        s.on("GET", "/v1/user/cob_points") { c -> obj("point" to c.user().points.toJson()) }
        s.on("POST", "/v1/user/cob_points") { c ->
            val p = c.user().points
            if (p.toBeClaimed.signum() == 0) throw ApiError(400, "insufficient_cob")
            p.total += p.toBeClaimed
            p.toBeClaimed = BigDecimal.ZERO
            p.lastClaimedTime = s.now()
            obj("point" to p.toJson())
        }
    }

    fun settings(a: Account): Settings = settings.getOrPut(a) { Settings() }

    private fun preferences(a: Account) = obj(*preferenceDefaults.map { (k, v) -> k to (a.preferences[k] ?: json(v)) }.toTypedArray())

    /** An alert waits for the price to rise to it if it is above the last trade price, else to fall to it. */
    private fun isAbove(pair: String, price: BigDecimal) = price > (s.market.lastPrice(pair) ?: BigDecimal.ZERO)

    internal fun priceMoved(pair: String, last: BigDecimal) {
        s.users.flatMap { it.priceAlerts }.filter { it.pair == pair && it.status == "active" }.forEach {
            if (if (it.above) last >= it.price else last <= it.price) it.status = "disabled"
        }
    }

    private fun ownAlert(c: Call) = c.user().priceAlerts.firstOrNull { it.id == c.param("id") } ?: throw ApiError(404, "resource_not_found")
}
