// Stands in for the exchange's wallet service (balances, transfers between wallets, deposit addresses,
// deposits, withdrawals with their 2FA and e-mail confirmation, address book, limits): part of the
// in-process replacement server for tests and the start command, not the real service.
package exchange.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import java.util.Calendar
import java.util.TimeZone

class DepositAddress internal constructor(val account: Account, val currency: String, val network: String?, val address: String,
                                          val memo: String?, val createdAt: Long) : Jsonable {
    override fun toJson() = obj("currency" to currency, "blockchain_id" to network, "address" to address,
        "memo" to memo, "type" to "exchange", "created_at" to createdAt)
}

class Deposit internal constructor(val id: String, val account: Account, val currency: String, val amount: BigDecimal,
                                   val type: String, val address: String?, val createdAt: Long) : Jsonable {
    override fun toJson() = obj("id" to id, "type" to type, "user_id" to account.id, "currency_id" to currency,
        "amount" to amount, "status" to "tx_confirmed", "created_at" to createdAt, "completed_at" to createdAt,
        "is_cancelled" to false, "ledger_type" to "deposit", "fee" to "0",
        "additional_info" to obj("deposit_id" to id, "currency" to currency, "to_address" to address, "amount" to amount,
            "tx_hash" to id.replace("-", ""), "status" to "tx_confirmed", "confirmations" to 6, "required_confirmations" to 6, "fee" to "0"))
}

class Withdrawal internal constructor(val id: String, val account: Account, val wallet: String, val currency: String,
                                      val amount: BigDecimal, val fee: BigDecimal, val cobFee: BigDecimal, val address: String,
                                      val memo: String?, val internal: Boolean, val createdAt: Long) : Jsonable {
    /** tx_pending_two_factor_auth, tx_pending_email_auth, tx_pending_approval, then tx_sent / tx_confirmed or tx_cancelled. */
    var status = "tx_pending_email_auth"
    var completedAt: Long? = null
    val cancellable: Boolean get() = status in setOf("tx_pending_two_factor_auth", "tx_pending_email_auth", "tx_pending_approval")

    override fun toJson() = obj("id" to id, "type" to if (internal) "withdrawal_type_internal_transfer" else "withdrawal_type_blockchain",
        "user_id" to account.id, "currency_id" to currency, "amount" to amount, "status" to status, "created_at" to createdAt,
        "completed_at" to completedAt, "is_cancelled" to (status == "tx_cancelled"), "ledger_type" to "withdrawal",
        "additional_info" to obj("withdrawal_id" to id, "currency" to currency, "to_address" to address, "memo" to memo,
            "amount" to amount, "fee" to fee, "tx_hash" to if (status == "tx_sent" || status == "tx_confirmed") id.replace("-", "") else "",
            "status" to status, "created_at" to createdAt, "completed_at" to completedAt, "user_id" to account.id))
}

class SavedAddress internal constructor(val id: String, val account: Account, val currency: String, val network: String?, val address: String,
                                        val name: String, val memo: String?, val createdAt: Long, val internal: Boolean) : Jsonable {
    var confirmed = false
    override fun toJson() = obj("id" to id, "currency" to currency, "blockchain_id" to network, "address" to address,
        "name" to name, "memo" to memo, "is_beldarex_wallet" to internal, "created_at" to createdAt, "type" to "exchange")
}

class Wallet internal constructor(private val s: ExchangeServer) {
    val depositAddresses = mutableListOf<DepositAddress>()
    val deposits = mutableListOf<Deposit>()
    val withdrawals = mutableListOf<Withdrawal>()
    val savedAddresses = mutableListOf<SavedAddress>()
    private val random = SecureRandom()

    init {
        s.on("GET", "/v1/wallet/balances") { c ->
            val a = c.user()
            val types = c.query("type")?.let { listOf(it) } ?: WALLETS
            val currencies = c.query("currency")?.let { listOf(s.market.currency(it).id) } ?: s.market.currencies.keys
            obj("balances" to types.flatMap { t -> currencies.map { if (t == "tradable") tradableJson(a, it) else balanceJson(a, t, it) } })
        }
        s.on("POST", "/v1/wallet/transfer") { c ->
            val a = c.user()
            val from = c.need("from")
            val to = c.need("to")
            if (from !in WALLETS || to !in WALLETS || from == to) throw ApiError(400, "parameter_error")
            val currency = s.market.currency(c.need("currency")).id
            val amount = c.positive("amount")
            val source = a.balance(currency, from)
            if (source.available < amount) throw ApiError(400, "insufficient_balance")
            source.total -= amount
            a.balance(currency, to).total += amount
            obj("message_code" to "common_success", "balances" to listOf(balanceJson(a, from, currency), balanceJson(a, to, currency)))
        }
        s.on("GET", "/v1/wallet/deposit_addresses") { c ->
            val a = c.user()
            val mine = depositAddresses.filter { it.account == a && c.filter("currency", it.currency) }
            obj("deposit_addresses" to mine, "deposit_address" to c.query("currency")?.let { mine.lastOrNull() })
        }
        s.on("GET", "/v1/wallet/deposit_addresses/{currency}") { c ->
            val a = c.user()
            obj("deposit_address" to (depositAddresses.lastOrNull { it.account == a && it.currency == c.param("currency").uppercase() }
                ?: throw ApiError(404, "resource_not_found")))
        }
        s.on("POST", "/v1/wallet/deposit_addresses") { c ->
            val a = c.user()
            val cur = s.market.currency(c.need("currency"))
            if (cur.type != "crypto" || cur.depositFrozen) throw ApiError(400, "invalid_currency")
            if (a.kycLevel < cur.requiredKycLevel) throw ApiError(400, "unauthorized_scope")
            val existing = depositAddresses.lastOrNull { it.account == a && it.currency == cur.id }
            obj("deposit_address" to (existing ?: newAddress(a, cur).also { depositAddresses += it }))
        }
        s.on("GET", "/v1/wallet/generic_deposits") { c ->
            val a = c.user()
            val filter = c.query("filter")?.let { JsonParser().parse(it) }
            page(c, "generic_deposits", deposits.filter { it.account == a && (filter == null || matches(filter, it.toJson())) }.reversed())
        }
        s.on("GET", "/v1/wallet/generic_deposits/{id}") { c ->
            obj("generic_deposit" to (deposits.firstOrNull { it.id == c.param("id") && it.account == c.user() }
                ?: throw ApiError(404, "deposit_not_found")))
        }
        s.on("GET", "/v1/wallet/generic_withdrawals") { c ->
            val a = c.user()
            page(c, "generic_withdrawals", withdrawals.filter { it.account == a }.reversed())
        }
        s.on("GET", "/v1/wallet/generic_withdrawals/{id}") { c -> obj("generic_withdrawal" to ownWithdrawal(c)) }
        s.on("DELETE", "/v1/wallet/generic_withdrawals/{id}") { c ->
            val w = ownWithdrawal(c)
            if (!w.cancellable) throw ApiError(400, "invalid_withdrawal_status")
            // the amount is back before the status says so
            w.account.balance(w.currency, w.wallet).total += w.amount
            w.account.balance("COB", w.wallet).total += w.cobFee
            w.completedAt = s.now()
            w.status = "tx_cancelled"
            obj("message_code" to "withdrawal_cancelled", "generic_withdrawal" to w)
        }
        s.on("POST", "/v1/wallet/withdrawals/fee") { c ->
            c.user()
            val cur = s.market.currency(c.need("currency"))
            val internal = isInternal(c.need("address"))
            val fee = if (internal) BigDecimal.ZERO else BigDecimal(cur.withdrawalFee)
            obj("fee" to obj("fee" to fee, "cob_fee" to cobFee(cur.id, fee), "is_internal" to internal))
        }
        s.on("POST", "/v1/wallet/withdrawals") { c ->
            val a = c.user()
            withdraw(a, c.need("currency"), c.positive("amount"), c.need("address"),
                c.str("ledger_type")?.takeIf { it in WALLETS } ?: "exchange", c.str("memo"), c.bool("use_cob_as_fee"))
        }
        s.on("POST", "/v1/wallet/confirm_withdrawal") { c -> s.accounts.followMail(c, "confirmWithdrawal") }
        s.on("GET", "/v1/wallet/limits/withdrawal") { c -> obj("withdrawal_limit" to limits(c.user())) }
        s.on("GET", "/v1/wallet/withdrawal_frozen") { c -> obj("withdrawal_frozen" to c.user().withdrawalFrozen) }
        s.on("GET", "/v1/wallet/withdrawal_addresses") { c ->
            val a = c.user()
            obj("withdrawal_addresses" to savedAddresses.filter {
                it.account == a && it.confirmed && c.filter("currency", it.currency)
            })
        }
        s.on("POST", "/v1/wallet/withdrawal_addresses") { c ->
            val a = c.user()
            val cur = s.market.currency(c.need("currency"))
            val address = c.need("address")
            val saved = SavedAddress(newId(), a, cur.id, cur.network, address, c.need("name"), c.str("memo"), s.now(), isInternal(address))
            savedAddresses += saved
            s.accounts.guarded(a) {
                s.accounts.mail(a, "confirmAddWithdrawalWallet") {
                    saved.confirmed = true
                    obj("message_code" to "add_withdrawal_wallet_success", "withdrawal_address" to saved)
                }
                obj("withdrawal_address" to saved.toJson().apply { addProperty("message_code", "email_verification_send") })
            }
        }
        s.on("POST", "/v1/wallet/confirm_add_withdrawal_wallet") { c -> s.accounts.followMail(c, "confirmAddWithdrawalWallet") }
        s.on("DELETE", "/v1/wallet/withdrawal_addresses/{id}") { c ->
            val a = c.user()
            if (!savedAddresses.removeIf { it.id == c.param("id") && it.account == a }) throw ApiError(404, "resource_not_found")
            obj("message_code" to "delete_withdrawal_wallet_success")
        }
    }

    /**
     * A withdrawal request of [a] (what POST wallet/withdrawals does): checks the rules, takes the amount (and the COB fee)
     * from the balance at once and, once 2FA (if set) is passed, mails the confirmation link.
     */
    fun withdraw(a: Account, currency: String, amount: BigDecimal, address: String, wallet: String = "exchange",
                 memo: String? = null, useCobAsFee: Boolean = false): JsonObject = synchronized(s.lock) {
        val cur = s.market.currency(currency)
        if (a.withdrawalFrozen || cur.withdrawalFrozen) throw ApiError(400, "withdrawal_frozen")
        if (a.kycLevel < cur.requiredKycLevel) throw ApiError(400, "unauthorized_scope")
        if (amount < BigDecimal(cur.minWithdrawal)) throw ApiError(400, "parameter_error")
        val internal = isInternal(address)
        val fee = if (internal) BigDecimal.ZERO else BigDecimal(cur.withdrawalFee)
        val cobFee = if (useCobAsFee) cobFee(cur.id, fee) else BigDecimal.ZERO
        val chargedFee = if (cobFee.signum() > 0) BigDecimal.ZERO else fee
        if (amount <= chargedFee) throw ApiError(400, "amount_less_than_fee")
        checkLimits(a, cur, amount)
        if (a.balance(cur.id, wallet).available < amount || a.balance("COB", wallet).available < cobFee) throw ApiError(400, "insufficient_balance")
        a.balance(cur.id, wallet).total -= amount
        a.balance("COB", wallet).total -= cobFee
        val w = Withdrawal(newId(), a, wallet, cur.id, amount, chargedFee, cobFee, address, memo, internal, s.now())
        withdrawals += w
        if (a.twoFa != "none") w.status = "tx_pending_two_factor_auth"
        s.accounts.guarded(a) {
            w.status = "tx_pending_email_auth"
            s.accounts.mail(a, "confirmWithdrawal") {
                if (w.status != "tx_pending_email_auth") throw ApiError(400, "invalid_withdrawal_status")
                w.status = "tx_pending_approval"
                if (internal) complete(w)
                obj("message_code" to "crypto_withdrawal_action_performed", "generic_withdrawal" to w)
            }
            obj("withdrawal" to obj("message_code" to "pending_email_verification"), "generic_withdrawal" to w)
        }
    }

    /** Whether [item] meets the app's query filter: [{"and": [{"equal": {"column": .., "value": ..}}, {"not_equal": ..}]}]. */
    private fun matches(query: JsonElement, item: JsonObject): Boolean =
        if (query.isJsonArray) query.asJsonArray.all { matches(it, item) }
        else query.asJsonObject.entrySet().all { (op, arg) ->
            when (op) {
                "and" -> arg.asJsonArray.all { matches(it, item) }
                "or" -> arg.asJsonArray.any { matches(it, item) }
                "equal" -> item[arg.asJsonObject["column"].asString] == arg.asJsonObject["value"]
                "not_equal" -> item[arg.asJsonObject["column"].asString] != arg.asJsonObject["value"]
                else -> throw ApiError(400, "parameter_error")
            }
        }

    /** An incoming deposit to [a] (what the blockchain would bring): credited at once. */
    fun deposit(a: Account, currency: String, amount: String, type: String = "deposit_type_blockchain"): Deposit = synchronized(s.lock) {
        val cur = s.market.currency(currency).id
        a.balance(cur).total += BigDecimal(amount)
        Deposit(newId(), a, cur, BigDecimal(amount), type, depositAddresses.lastOrNull { it.account == a && it.currency == cur }?.address, s.now())
            .also { deposits += it }
    }

    /** Marks an approved withdrawal as sent (internal ones are credited to the receiving account). */
    fun complete(w: Withdrawal) = synchronized(s.lock) {
        if (w.status != "tx_pending_approval") throw ApiError(400, "invalid_withdrawal_status")
        w.completedAt = s.now()
        if (w.internal) {
            val to = depositAddresses.first { it.address == w.address }
            deposit(to.account, w.currency, (w.amount - w.fee).toPlainString(), "deposit_type_internal_transfer")
            w.status = "tx_confirmed"
        } else w.status = "tx_sent"
    }

    private fun balanceJson(a: Account, wallet: String, currency: String) = a.balance(currency, wallet).let { b ->
        obj("currency" to currency, "type" to wallet, "total" to b.total, "on_order" to b.onOrder, "locked" to false,
            "usd_value" to (b.total * s.market.usdPrice(currency)).setScale(2, RoundingMode.HALF_UP),
            "btc_value" to (b.total * s.market.usdPrice(currency)).divide(s.market.usdPrice("BTC"), 8, RoundingMode.HALF_UP))
    }

    /**
     * What the margin wallet may trade with, in [currency]: its value times the leverage ratio, with what the open
     * positions take as on order.
     */
    private fun tradableJson(a: Account, currency: String): JsonObject {
        val price = s.market.usdPrice(currency)
        val value = a.balances["margin"].orEmpty().entries.fold(BigDecimal.ZERO) { x, (c, b) -> x + b.total * s.market.usdPrice(c) }
        val used = s.trading.positions.filter { it.account == a }.fold(BigDecimal.ZERO) { x, p -> x + p.base.abs() * s.market.usdPrice(p.pair.base) }
        val total = value * BigDecimal(s.market.marginLeverageRatio)
        return obj("currency" to currency, "type" to "tradable", "total" to total.divide(price, 8, RoundingMode.HALF_UP),
            "on_order" to used.divide(price, 8, RoundingMode.HALF_UP), "locked" to false, "usd_value" to total.setScale(2, RoundingMode.HALF_UP),
            "btc_value" to total.divide(s.market.usdPrice("BTC"), 8, RoundingMode.HALF_UP))
    }

    private fun newAddress(a: Account, cur: Currency): DepositAddress {
        val hex = ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        val address = if (cur.id == "BTC") "bc1q" + hex.take(38) else "0x$hex"
        return DepositAddress(a, cur.id, cur.network, address, if (cur.memo) hex.take(8) else null, s.now())
    }

    private fun isInternal(address: String) = depositAddresses.any { it.address == address }

    private fun cobFee(currency: String, fee: BigDecimal): BigDecimal =
        (fee * s.market.usdPrice(currency)).divide(s.market.usdPrice("COB"), 8, RoundingMode.UP)

    private fun ownWithdrawal(c: Call): Withdrawal =
        withdrawals.firstOrNull { it.id == c.param("id") && it.account == c.user() } ?: throw ApiError(404, "withdrawal_not_found")

    private fun btc(currency: String, amount: BigDecimal) =
        (amount * s.market.usdPrice(currency)).divide(s.market.usdPrice("BTC"), 8, RoundingMode.HALF_UP)

    private fun since(field: Int): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        timeInMillis = s.now()
        if (field == Calendar.MONTH) set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun withdrawn(a: Account, from: Long, fiat: Boolean, inBtc: Boolean) = withdrawals
        .filter { it.account == a && it.status != "tx_cancelled" && it.createdAt >= from && (s.market.currency(it.currency).type == "fiat") == fiat }
        .fold(BigDecimal.ZERO) { x, w -> x + if (inBtc) btc(w.currency, w.amount) else w.amount * s.market.usdPrice(w.currency) }

    /** Limits grow with the KYC level (crypto in BTC, fiat in USD). */
    private fun limitsFor(level: Int) = when {
        level >= 3 -> listOf("1000", "30000", "1000000", "30000000")
        level == 2 -> listOf("100", "3000", "50000", "1000000")
        else -> listOf("2", "50", "0", "0")
    }.map { BigDecimal(it) }

    private fun limits(a: Account) = limitsFor(a.kycLevel).let { (cd, cm, fd, fm) ->
        val day = since(Calendar.DAY_OF_MONTH)
        val month = since(Calendar.MONTH)
        obj("daily_crypto_withdrawal_btc_limit" to cd, "monthly_crypto_withdrawal_btc_limit" to cm,
            "daily_crypto_deposit_btc_limit" to cd * BigDecimal(10), "monthly_crypto_deposit_btc_limit" to cm * BigDecimal(10),
            "daily_crypto_withdrawal_usd_limit" to cd * s.market.usdPrice("BTC"), "monthly_crypto_withdrawal_usd_limit" to cm * s.market.usdPrice("BTC"),
            "daily_crypto_deposit_usd_limit" to cd * BigDecimal(10) * s.market.usdPrice("BTC"),
            "monthly_crypto_deposit_usd_limit" to cm * BigDecimal(10) * s.market.usdPrice("BTC"),
            "daily_fiat_withdrawal_usd_limit" to fd, "monthly_fiat_withdrawal_usd_limit" to fm,
            "daily_fiat_deposit_usd_limit" to fd, "monthly_fiat_deposit_usd_limit" to fm,
            "daily_crypto_btc_withdrawn" to withdrawn(a, day, false, true), "monthly_crypto_btc_withdrawn" to withdrawn(a, month, false, true),
            "daily_crypto_usd_withdrawn" to withdrawn(a, day, false, false).setScale(2, RoundingMode.HALF_UP),
            "monthly_crypto_usd_withdrawn" to withdrawn(a, month, false, false).setScale(2, RoundingMode.HALF_UP))
    }

    private fun checkLimits(a: Account, cur: Currency, amount: BigDecimal) {
        val (cd, cm, fd, fm) = limitsFor(a.kycLevel)
        val fiat = cur.type == "fiat"
        val add = if (fiat) amount * s.market.usdPrice(cur.id) else btc(cur.id, amount)
        if (withdrawn(a, since(Calendar.DAY_OF_MONTH), fiat, !fiat) + add > (if (fiat) fd else cd)) throw ApiError(400, "daily_withdraw_limit_exceeded")
        if (withdrawn(a, since(Calendar.MONTH), fiat, !fiat) + add > (if (fiat) fm else cm)) throw ApiError(400, "monthly_withdraw_limit_exceeded")
    }

    companion object {
        val WALLETS = listOf("exchange", "margin", "funding")
    }
}
