// Stands in for the exchange's account service (sign-up, log-in, new-device and e-mail checks, 2FA,
// passwords): part of the in-process replacement server for tests and the start command, not the real service.
package exchange.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Balance {
    var total: BigDecimal = BigDecimal.ZERO
    var onOrder: BigDecimal = BigDecimal.ZERO
    val available: BigDecimal get() = total - onOrder
}

class Account internal constructor(val id: String, val email: String, var password: String) {
    var emailVerified = false
    /** When set, a log-in from a device not yet confirmed by e-mail needs that confirmation. */
    var verifyNewDevices = false
    /** "none", "sms" or "totp". */
    var twoFa = "none"
    var phone: String? = null
    internal var totpKey: ByteArray? = null
    val knownDevices = mutableSetOf<String>()
    var loginCount = 0
    internal var failedLogins = 0
    var kycLevel = 0
    val tags = mutableListOf("allow_funding", "allow_margin")
    var withdrawalFrozen = false
    /** wallet ("exchange", "margin", "funding") -> currency -> balance. */
    val balances = linkedMapOf<String, MutableMap<String, Balance>>()
    val preferences = JsonObject()
    val priceAlerts = mutableListOf<PriceAlert>()
    val points = Points()

    fun balance(currency: String, wallet: String = "exchange"): Balance =
        balances.getOrPut(wallet) { linkedMapOf() }.getOrPut(currency.uppercase()) { Balance() }
}

/** A mail the server "sent"; [token] is what the link in it carries (…/[kind]?token=…). */
class Email(val to: String, val kind: String, val token: String) {
    val link: String get() = "https://exchange.example/$kind?token=$token"
}

class Accounts internal constructor(private val s: ExchangeServer) {
    private val byId = linkedMapOf<String, Account>()
    val all: Collection<Account> get() = byId.values
    val outbox = mutableListOf<Email>()
    var lastTwoFaCode: String? = null

    private class MailAction(val kind: String, val action: () -> JsonObject)
    private class Challenge(val id: String, val account: Account, val type: String, val key: ByteArray?,
                            val code: String?, val action: () -> JsonObject) { var tries = 0 }
    private class PendingLogin(val id: String, val account: Account, val device: String?) {
        var confirmed = false
        var token: String? = null
    }

    private val random = SecureRandom()
    private val secret = ByteArray(32).also { random.nextBytes(it) }
    private val devices = mutableSetOf<String>()
    private val sessions = mutableMapOf<String, String>()       // access_token_id -> account id
    private val mailActions = mutableMapOf<String, MailAction>() // mail token -> what the link does
    private val challenges = mutableMapOf<String, Challenge>()   // auth_id -> pending 2FA check
    private val pendingLogins = mutableMapOf<String, PendingLogin>() // login_id / registration_id

    fun byEmail(email: String): Account? = byId.values.firstOrNull { it.email.equals(email.trim(), true) }

    internal fun create(email: String, password: String, verified: Boolean, verifyNewDevices: Boolean): Account {
        if (byEmail(email) != null) throw ApiError(400, "email_exist")
        return Account(newId(), email.trim(), password).also {
            it.emailVerified = verified
            it.verifyNewDevices = verifyNewDevices
            if (verified) it.kycLevel = 1
            byId[it.id] = it
        }
    }

    init {
        s.on("POST", "/v1/account/device") {
            val id = newId().also { devices += it }
            obj("account" to obj("device_id" to id))
        }
        s.on("POST", "/v1/account/register") { c ->
            val email = c.need("email")
            val password = c.need("password")
            if (!Regex(".+@.+\\..+").matches(email)) throw ApiError(400, "parameter_error")
            if (!strong(password)) throw ApiError(400, "pwd_low_strength")
            val a = create(email, password, verified = false, verifyNewDevices = true)
            val pending = PendingLogin(newId(), a, c.str("device_id")).also { pendingLogins[it.id] = it }
            mailVerification(pending)
            obj("account" to obj("token" to registrationToken(pending), "message_code" to "email_verification_send"))
        }
        s.on("POST", "/v1/account/resend_email_verification") { c ->
            val pending = pendingLogin(c, "registration_id")
            if (pending.account.emailVerified) throw ApiError(400, "email_already_verified")
            outbox.filter { it.to == pending.account.email && it.kind == "confirmMail" }.forEach { mailActions.remove(it.token) }
            mailVerification(pending)
            obj("account" to obj("token" to registrationToken(pending), "message_code" to "email_verification_send"))
        }
        s.on("POST", "/v1/account/check_email_verification") { c ->
            val pending = pendingLogin(c, "registration_id")
            if (!pending.account.emailVerified) throw ApiError(400, "pending_email_verification")
            pending.device?.let { pending.account.knownDevices += it }
            obj("account" to obj("type" to "none", "token" to issueOnce(pending)))
        }
        s.on("POST", "/v1/account/confirm_email_verification") { c -> followMail(c, "confirmMail") }
        s.on("POST", "/v1/account/login") { c ->
            val a = byEmail(c.need("email")) ?: throw ApiError(400, "email_not_exist")
            if (a.failedLogins >= 5) throw ApiError(400, "account_locked")
            if (a.password != c.need("password")) {
                a.failedLogins++
                throw ApiError(400, if (a.failedLogins >= 5) "account_locked" else "invalid_password")
            }
            a.failedLogins = 0
            if (!a.emailVerified) throw ApiError(400, "pending_email_verification")
            // the app logs in with the id POST account/device gave it; without one, it asks for one and logs in again
            val device = c.str("device_id")?.takeIf { it in devices } ?: throw ApiError(400, "device_not_found")
            guarded(a) { finishLogin(a, device) }
        }
        s.on("POST", "/v1/account/check_device_verification") { c ->
            val pending = pendingLogin(c, "login_id")
            if (!pending.confirmed) throw ApiError(400, "pending_device_verification")
            obj("account" to obj("type" to "none", "token" to issueOnce(pending)))
        }
        s.on("POST", "/v1/account/confirm_device_verification") { c -> followMail(c, "confirmDevice") }
        s.on("POST", "/v1/account/forgot_password") { c ->
            val a = byEmail(c.need("email")) ?: throw ApiError(400, "email_not_exist")
            mail(a, "resetPassword") { obj() }
            obj("account" to obj("message_code" to "reset_password_email_send"))
        }
        s.on("POST", "/v1/account/change_password") { c ->
            val a = c.user()
            if (a.password != c.need("old_password")) throw ApiError(400, "invalid_password")
            val newPassword = c.need("new_password")
            if (!strong(newPassword)) throw ApiError(400, "pwd_low_strength")
            guarded(a) {
                a.password = newPassword
                obj("account" to obj("message_code" to "update_success"))
            }
        }
        s.on("POST", "/v1/account/enable_two_factor_authentication") { c ->
            val a = c.user()
            if (a.twoFa != "none") throw ApiError(400, "status_conflict")
            val type = c.need("type").takeIf { it == "sms" || it == "totp" } ?: throw ApiError(400, "parameter_error")
            val phone = if (type == "sms") "+${c.str("country_code") ?: ""} ${c.need("phone_num")}" else null
            val key = if (type == "totp") ByteArray(10).also { random.nextBytes(it) } else null
            val challenge = challenge(a, type, key) {
                mail(a, "confirmEnable2FA") {
                    a.twoFa = type
                    a.totpKey = key
                    if (phone != null) a.phone = phone
                    obj("account" to obj("message_code" to "two_fa_enabled"))
                }
                // the app's set-up screen (TwoFaVerifiedHandler) waits for two_fa_verified, then asks for the mail link
                obj("account" to obj("message_code" to "two_fa_verified"))
            }
            val claims = obj("auth_id" to challenge.id, "user_id" to a.id, "exp" to s.now() + 30 * 60_000L,
                "totp_url" to key?.let { "otpauth://totp/Beldarex:${a.email}?secret=${base32(it)}&issuer=Beldarex" })
            obj("account" to obj("token" to jwt(claims)))
        }
        s.on("POST", "/v1/account/disable_two_factor_authentication") { c ->
            val a = c.user()
            if (a.twoFa == "none") throw ApiError(400, "status_conflict")
            guarded(a) {
                mail(a, "confirmDisable2FA") {
                    a.twoFa = "none"
                    a.totpKey = null
                    obj("account" to obj("message_code" to "update_success"))
                }
                obj("account" to obj("message_code" to "email_verification_send"))
            }
        }
        s.on("POST", "/v1/account/verify_two_factor_authentication") { c ->
            passChallenge(c).also { r ->
                val account = r.getAsJsonObject("account") ?: JsonObject().also { r.add("account", it) }
                if (!account.has("message_code")) account.addProperty("message_code", "two_fa_verified_success")
            }
        }
        s.on("POST", "/v1/account/confirm_two_factor_authentication") { c -> passChallenge(c) }
        s.on("POST", "/v1/account/confirm_enable_two_factor_authentication") { c -> followMail(c, "confirmEnable2FA") }
        s.on("POST", "/v1/account/confirm_disable_two_factor_authentication") { c -> followMail(c, "confirmDisable2FA") }
    }

    // ---- tokens -------------------------------------------------------------------------------

    /** The account behind an `Authorization: <jwt>` header, if the token is a live access token. */
    internal fun fromAuthorization(header: String?): Account? {
        val claims = verify(header?.removePrefix("Bearer ")?.trim() ?: return null) ?: return null
        val userId = sessions[claims["access_token_id"]?.asString ?: return null] ?: return null
        return byId[userId]
    }

    /** Ends every session of [a] (the app's next private call gets 401 authentication_error). */
    fun revokeSessions(a: Account) {
        sessions.values.removeAll { it == a.id }
    }

    private fun accessToken(a: Account, device: String?): String {
        a.loginCount++
        val sessionId = newId().also { sessions[it] = a.id }
        return jwt(obj("user_id" to a.id, "access_token_id" to sessionId, "login_count" to a.loginCount,
            "scope" to listOf("read", "trade", "funding", "margin", "withdrawal"), "exp" to s.now() + 24 * 3600_000L,
            "device_authorization_id" to device))
    }

    private fun registrationToken(p: PendingLogin) =
        jwt(obj("registration_id" to p.id, "user_id" to p.account.id, "exp" to s.now() + 24 * 3600_000L))

    private fun issueOnce(p: PendingLogin): String = p.token ?: accessToken(p.account, p.device).also { p.token = it }

    internal fun jwt(claims: JsonObject): String {
        val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = b64(claims.toString().toByteArray())
        return "$head.$body.${b64(hmac("SHA256", secret, "$head.$body".toByteArray()))}"
    }

    /** Claims of a token this server signed and that has not expired; `exp` is in milliseconds, as the app reads it. */
    private fun verify(token: String): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3 || b64(hmac("SHA256", secret, "${parts[0]}.${parts[1]}".toByteArray())) != parts[2]) return null
        val claims = runCatching { JsonParser().parse(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject }.getOrNull()
        return claims?.takeIf { (it["exp"]?.asLong ?: Long.MAX_VALUE) > s.now() }
    }

    private fun claims(c: Call): JsonObject = verify(c.need("token")) ?: throw ApiError(400, "invalid_token")

    private fun pendingLogin(c: Call, idClaim: String): PendingLogin =
        pendingLogins[claims(c)[idClaim]?.asString] ?: throw ApiError(400, "invalid_token")

    // ---- log-in, mails, 2FA -------------------------------------------------------------------

    private fun finishLogin(a: Account, device: String?): JsonObject {
        if (!a.verifyNewDevices || (device != null && device in a.knownDevices)) {
            return obj("account" to obj("type" to "none", "token" to accessToken(a, device)))
        }
        val pending = PendingLogin(newId(), a, device).also { pendingLogins[it.id] = it }
        mail(a, "confirmDevice") {
            pending.confirmed = true
            device?.let { a.knownDevices += it }
            obj("account" to obj("message_code" to "device_verified_success"))
        }
        val token = jwt(obj("login_id" to pending.id, "device_authorization_id" to device, "user_id" to a.id,
            "exp" to s.now() + 30 * 60_000L))
        return obj("account" to obj("type" to "new_device", "token" to token))
    }

    private fun mailVerification(p: PendingLogin) = mail(p.account, "confirmMail") {
        if (p.account.emailVerified) throw ApiError(400, "email_already_verified")
        p.account.emailVerified = true
        p.account.kycLevel = maxOf(p.account.kycLevel, 1)
        obj("account" to obj("message_code" to "email_verified_success"))
    }

    /** Sends [a] a mail of [kind]; following its link (the confirm_* endpoint with its token) runs [action] once. */
    internal fun mail(a: Account, kind: String, action: () -> JsonObject): Email {
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        mailActions[token] = MailAction(kind, action)
        // No mail leaves the process: the Email is only appended to outbox, where tests read its
        // token, for example through ExchangeServer.lastEmailToken.
        return Email(a.email, kind, token).also { outbox += it }
    }

    internal fun followMail(c: Call, kind: String): JsonObject {
        val token = c.need("token")
        val mail = mailActions[token]?.takeIf { it.kind == kind } ?: throw ApiError(400, "invalid_token")
        return mail.action().also { mailActions.remove(token) }
    }

    /** Runs [action] at once for an account without 2FA; otherwise answers a 2FA challenge that runs it when passed. */
    internal fun guarded(a: Account, action: () -> JsonObject): JsonObject {
        if (a.twoFa == "none") return action()
        return obj("2fa" to challengeJson(challenge(a, a.twoFa, a.totpKey, action)))
    }

    /** An SMS code check (e.g. of a phone number being added) that runs [action] when passed. */
    internal fun smsChallenge(a: Account, action: () -> JsonObject): JsonObject = challengeJson(challenge(a, "sms", null, action))

    private fun challengeJson(ch: Challenge) =
        obj("token" to jwt(obj("auth_id" to ch.id, "user_id" to ch.account.id, "exp" to s.now() + 30 * 60_000L)), "type" to ch.type)

    private fun challenge(a: Account, type: String, key: ByteArray?, action: () -> JsonObject): Challenge {
        val code = if (type == "sms") "%06d".format(random.nextInt(1_000_000)) else null
        // No SMS is sent. The random six-digit code is only kept here for tests to read. For TOTP,
        // this field holds the code of the current 30-second step, computed from the key when the
        // challenge is made.
        lastTwoFaCode = code ?: totp(key!!, s.now() / 30_000)
        return Challenge(newId(), a, type, key, code, action).also { challenges[it.id] = it }
    }

    private fun passChallenge(c: Call): JsonObject {
        val ch = challenges[claims(c)["auth_id"]?.asString] ?: throw ApiError(400, "invalid_token")
        val code = c.need("code")
        val step = s.now() / 30_000
        val ok = if (ch.type == "totp") (-1..1).any { totp(ch.key!!, step + it) == code } else code == ch.code
        if (!ok) {
            if (++ch.tries >= 5) challenges.remove(ch.id)
            throw ApiError(400, if (ch.tries >= 5) "reach_retry_limit" else "invalid_code")
        }
        challenges.remove(ch.id)
        return ch.action()
    }

    /** The code an authenticator app shows now for [a] (TOTP, RFC 6238), or null without TOTP. */
    fun totpCode(a: Account): String? = a.totpKey?.let { totp(it, s.now() / 30_000) }

    private fun totp(key: ByteArray, step: Long): String {
        val h = hmac("SHA1", key, ByteBuffer.allocate(8).putLong(step).array())
        val o = h.last().toInt() and 0xf
        val v = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        return "%06d".format(v % 1_000_000)
    }

    private fun strong(password: String) = password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }

    private fun hmac(alg: String, key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance("Hmac$alg").apply { init(SecretKeySpec(key, "Hmac$alg")) }.doFinal(data)

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun base32(bytes: ByteArray): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        var bits = 0
        var value = 0
        val out = StringBuilder()
        bytes.forEach { b ->
            value = (value shl 8) or (b.toInt() and 0xff)
            bits += 8
            while (bits >= 5) { out.append(alphabet[(value shr (bits - 5)) and 31]); bits -= 5 }
        }
        if (bits > 0) out.append(alphabet[(value shl (5 - bits)) and 31])
        return out.toString()
    }
}
