// Stands in for the exchange's system status and web endpoints (system/info, system/version, campaigns,
// GeoIP), for the analytics collector the app uploads its events to, and for the internet as the app's
// connectivity probe sees it (tests route plain-HTTP requests to outside hosts here through a proxy):
// part of the in-process replacement server for tests and the start command, not the real services.
package exchange.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import okhttp3.mockwebserver.MockResponse

/** What the GeoIP lookup knows of an address: ISO country code and, for the US, the state. */
data class GeoIp(val country: String, val state: String? = null)

data class Campaign(val name: String, val link: String, val coverPhoto: String, val startTime: Long, val endTime: Long,
                    val embeddedLink: String? = null, val forWeb: Boolean = false) : Jsonable {
    override fun toJson() = obj("name" to name, "link" to link, "cover_photo" to coverPhoto, "start_time" to startTime,
        "end_time" to endTime, "embedded_link" to embeddedLink, "for_web" to forWeb)
}

class Web internal constructor(private val s: ExchangeServer) {
    /** Address -> location. Unknown addresses get only {"ip": ...}. */
    val geoIp = mutableMapOf("127.0.0.1" to GeoIp("TW"))
    /** Campaigns; only those running now are served. */
    val campaigns = mutableListOf<Campaign>()
    /** While set, system/info answers 503 service_down (the app shows its maintenance page). */
    var maintenance = false
    var phase = "production"
    var revision = "replacement-1"
    /** Lowest Android version code allowed; the app asks for an update when its own is lower. */
    var androidMinVersion = 1
    /** Analytics events uploaded by the app (Amplitude's batch form), by event id per device, in order. */
    val analyticsEvents = linkedMapOf<String, JsonObject>()
    /** Whether the internet answers the connectivity probe (GET http://clients3.google.com/generate_204). */
    var online = true

    init {
        val start = s.now() - 24 * 3600_000L
        val end = s.now() + 365 * 24 * 3600_000L
        campaigns += Campaign("Trading competition", "https://exchange.example/campaigns/trading-competition",
            "https://exchange.example/static/campaigns/trading-competition.png", start, end,
            "/campaigns/trading-competition")
        campaigns += Campaign("Zero-fee week", "https://exchange.example/campaigns/zero-fee",
            "https://exchange.example/static/campaigns/zero-fee.png", start, end)

        s.on("GET", "/v1/system/info") {
            if (maintenance) throw ApiError(503, "service_down")
            obj("phase" to phase, "revision" to revision)
        }
        s.on("GET", "/v1/system/version") {
            if (maintenance) throw ApiError(503, "service_down")
            json(listOf(obj("platform" to "Android", "min_version" to androidMinVersion, "reviewing_version" to 0),
                obj("platform" to "iOS", "min_version" to 1, "reviewing_version" to 0)))
        }
        s.on("GET", "/web/campaigns") {
            Reply(200, json(campaigns.filter { s.now() in it.startTime..it.endTime }))
        }
        // Amplitude's upload: a form with the events as a JSON array under "e"; an event sent again after a
        // failed upload replaces its earlier copy
        s.on("POST", "/analytics") { c ->
            val form = c.bodyText.split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
            }
            JsonParser().parse(form["e"] ?: "[]").asJsonArray.map { it.asJsonObject }.forEach {
                analyticsEvents["${it["device_id"]}:${it["event_id"]}"] = it
            }
            Reply(200, com.google.gson.JsonPrimitive("success"))
        }
        // A proxied request for an outside host arrives with the path "/" (MockWebServer keeps only
        // origin-form paths) and the host in the Host header
        s.on("GET", "/") { c ->
            if (c.headers["Host"]?.substringBefore(":") != "clients3.google.com") throw ApiError(404, "resource_not_found")
            if (!online) throw ApiError(503, "service_down")
            // no body: the probe's client leaves one unread on the kept-alive connection and misreads its next answer
            MockResponse().setResponseCode(204)
        }
        s.on("GET", "/web/geoip") { c ->
            val geo = geoIp[c.address]
            Reply(200, obj("ip" to c.address, "country" to geo?.country, "state" to geo?.state))
        }
    }
}
