// Stands in for the exchange's KYC service (tiers and their review states, forms, phone verification,
// picture uploads): part of the in-process replacement server for tests and the start command, not the real service.
package exchange.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class KycTier {
    /** kyc_status_not_available, _saved, _queued, _rejected, _verified. */
    var status = "kyc_status_not_available"
    var form = JsonObject()
}

class Kyc internal constructor(private val s: ExchangeServer) {
    private val tiers = mutableMapOf<String, List<KycTier>>()
    /** cache_key -> content type and bytes of each uploaded picture. */
    val uploads = mutableMapOf<String, Pair<String, ByteArray>>()

    init {
        s.on("GET", "/v1/kyc/tiers") { c ->
            val t = tiers(c.user())
            obj("tiers" to obj("tier_one_status" to t[0].status, "tier_two_status" to t[1].status, "tier_three_status" to t[2].status))
        }
        s.on("GET", "/v1/kyc/tiers/{tier}") { c ->
            val t = tier(c)
            obj("status" to t.status, "form" to t.form)
        }
        s.on("PUT", "/v1/kyc/tiers/{tier}") { c ->
            val a = c.user()
            val n = c.param("tier").toIntOrNull() ?: throw ApiError(404, "tier_level_not_found")
            val t = tier(c)
            if (t.status in setOf("kyc_status_queued", "kyc_status_verified", "kyc_status_queued_in_committee")) {
                throw ApiError(400, "duplicate_kyc_submission")
            }
            if (n > 1 && tiers(a)[n - 2].status != "kyc_status_verified") throw ApiError(400, "invalid_kyc_tier_status")
            // the phone's verified flag is set by the phone check alone, never taken from a saved form
            c.body["form"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
                ?.filter { it.key != "phone_number_verified" }?.forEach { t.form.add(it.key, it.value) }
            when (c.need("action")) {
                "save" -> { t.status = "kyc_status_saved"; obj("message_code" to "kyc_form_saved") }
                "submit" -> {
                    if (t.form.size() == 0) throw ApiError(400, "invalid_kyc_form")
                    t.status = "kyc_status_queued"
                    obj("message_code" to "kyc_form_submitted")
                }
                else -> throw ApiError(400, "invalid_kyc_tier_action")
            }
        }
        s.on("POST", "/v1/kyc/phone_number") { c ->
            val a = c.user()
            val phone = obj("country_code" to c.need("country_code"), "phone_number" to c.need("phone_number"))
            obj("2fa" to s.accounts.smsChallenge(a) {
                tiers(a)[1].form.apply { add("phone_number", phone); addProperty("phone_number_verified", true) }
                a.phone = "+${phone["country_code"].asString} ${phone["phone_number"].asString}"
                obj("message_code" to "kyc_phone_number_saved")
            })
        }
        s.on("POST", "/v1/kyc/ephemeral_picture") { c ->
            c.user()
            val picture = picturePart(c) ?: throw ApiError(400, "invalid_content_type")
            val key = newId().also { uploads[it] = picture }
            obj("message" to "upload_success", "cache_key" to key)
        }
        s.on("GET", "/v1/kyc/pictures/{key}") { c ->
            val (type, bytes) = uploads[c.param("key")] ?: throw ApiError(404, "resource_not_found")
            MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
        }
    }

    /** The "kyc_info" part of a multipart/form-data body: its content type and bytes. */
    private fun picturePart(c: Call): Pair<String, ByteArray>? {
        val boundary = c.headers["Content-Type"]?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes
        val text = String(c.bodyBytes, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { it.contains("name=\"kyc_info\"") } ?: return null
        val head = part.substringBefore("\r\n\r\n")
        val data = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        if (data.isEmpty()) return null
        val type = Regex("(?i)content-type: *([^\r\n]+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
        return type to data.toByteArray(Charsets.ISO_8859_1)
    }

    /** Tier one is the verified e-mail; higher tiers are verified by [review]. */
    fun tiers(a: Account): List<KycTier> = tiers.getOrPut(a.id) { List(3) { KycTier() } }.also {
        (0 until 3).forEach { i -> if (a.kycLevel > i) it[i].status = "kyc_status_verified" }
    }

    /** The review of a submitted tier: approving raises the account's KYC level. */
    fun review(a: Account, tier: Int, approve: Boolean) = synchronized(s.lock) {
        val t = tiers(a)[tier - 1]
        if (t.status != "kyc_status_queued") throw ApiError(400, "action_on_not_queued_kyc_tier")
        t.status = if (approve) "kyc_status_verified" else "kyc_status_rejected"
        if (approve) a.kycLevel = maxOf(a.kycLevel, tier)
    }

    internal fun basicInfo(a: Account, field: String): String? =
        tiers(a)[1].form.getAsJsonObject("basic_information")?.get(field)?.takeUnless { it.isJsonNull }?.asString

    private fun tier(c: Call): KycTier {
        val n = c.param("tier").toIntOrNull()?.takeIf { it in 1..3 } ?: throw ApiError(404, "tier_level_not_found")
        return tiers(c.user())[n - 1]
    }
}
