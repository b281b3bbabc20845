/*
 * Defines the request bodies for the app's API calls, one nested class per call, with Gson's
 * SerializedName mapping each property to its JSON key. Callers build an instance and let Gson
 * turn it into JSON. The nested classes are not marked inner, so they hold no reference to the
 * outer Request. Its token is therefore never part of their JSON. Amounts, prices and sizes are
 * kept as strings, so the decimal text is sent exactly as entered.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * each inner class represent an API input parameter type
 */
class Request(@SerializedName("token") val token: String?) {

  /**
   * The platform defaults to "Android" and optional to null when the Kotlin constructor is called
   * without them.
   */
  class GenerateDeviceId(
      @SerializedName("platform") val platform: String? = "Android",
      @SerializedName("optional") val optional: String? = null
  )

  /**
   * Properties without SerializedName use their Kotlin names as JSON keys, so this body has the
   * key "password".
   */
  class CheckPasswordStrength(val password: String)

  class Register(
      val email: String,
      val password: String,
      @SerializedName("device_id") val deviceId: String,
      @SerializedName("referrer_id") val referrerId: String?
  )

  /**
   * Being a data class, Login gets equals, hashCode and copy. deviceId is a var, so the device id
   * can be replaced after the object is built.
   */
  data class Login(
      @SerializedName("email") val email: String,
      @SerializedName("password") val password: String,
      @SerializedName("device_id") var deviceId: String
  )

  class Confirm2FA(
      @SerializedName("token") val token: String,
      @SerializedName("code") val code: String
  )

  class ConfirmDevice(val token: String)

  class CheckDeviceVerification(val token: String)

  class ResendDeviceVerification(@SerializedName("device_id") val deviceId: String)

  class ForgotPassword(val email: String)

  class ResetPassword(val token: String, val password: String)

  class ConfirmResetPasswordWithTwoFA(val token: String, val code: String)

  class ChangePassword(
      @SerializedName("old_password") val oldPassword: String,
      @SerializedName("new_password") val newPassword: String
  )

  /**
   * The country code and phone number are optional and default to null, so a request can carry
   * only the 2FA type.
   */
  class Enable2FA(
      @SerializedName("type") val type: TwoFAType,
      @SerializedName("country_code") val countryCode: String? = null,
      @SerializedName("phone_num") val phoneNum: String? = null
  )

  class Verify2FA(val token: String?, val code: String)

  class Trades(
      val action: String, val type: String,
      @SerializedName("trading_pair_id") val tradingPairId: String
  )

  /**
   * Source defaults to EXCHANGE. Price and stop price are nullable vars, so they can be set after
   * construction, depending on the order type.
   */
  class PlaceOrder(
      @SerializedName("trading_pair_id") val tradingPairId: String,
      @SerializedName("source") val source: Source? = Source.EXCHANGE,
      @SerializedName("stop_price") var stopPrice: String? = null,
      @SerializedName("price") var price: String? = null,
      @SerializedName("type") val type: Type,
      @SerializedName("side") val side: Side,
      @SerializedName("size") val size: String
  )

  class EditOrder(
      @SerializedName("trading_pair_id") val tradingPairId: String,
      @SerializedName("price") var price: String? = null,
      @SerializedName("stop_price") var stopPrice: String? = null,
      @SerializedName("size") val size: String
  )

  /**
   * Every property is a var with a default, so the body can be created empty and filled in step by
   * step. The ledger type starts as EXCHANGE.
   */
  class Withdrawal(
      @SerializedName("use_cob_as_fee") var useCobAsFee: Boolean = false,
      @SerializedName("currency") var currency: String? = null,
      @SerializedName("amount") var amount: String? = null,
      @SerializedName("ledger_type") var ledgerType: WalletType = WalletType.EXCHANGE,
      @SerializedName("memo") var memo: String? = null,
      @SerializedName("address") var address: String? = null
  )

  class WithdrawalFee(
      @SerializedName("address") var address: String,
      @SerializedName("memo") var memo: String? = null,
      @SerializedName("currency") var currency: String,
      @SerializedName("amount") var amount: String? = null,
      @SerializedName("ledger_type") var ledgerType: WalletType = WalletType.EXCHANGE
  )

  /**
   * The Kotlin property is named type but is sent under the key "ledger_type".
   */
  class DepositAddress(
      @SerializedName("ledger_type") val type: WalletType = WalletType.EXCHANGE,
      @SerializedName("currency") val currency: String,
      @SerializedName("blockchain_id") val blockchainId: String?
  )

  class WithdrawalAddress(
      val currency: String,
      val address: String,
      val name: String,
      val memo: String? = null
  )

  /**
   * The list is sent as a JSON array under the key "locale", for example ["en_us"].
   */
  class DeleteSystemLocaleMessages(@SerializedName("locale") val locale: List<String>)

  /**
   * announceTime is a Long, and each message text comes through the nested Locales object.
   */
  class UpdateSystemMessage(
      @SerializedName("announce_time") val announceTime: Long,
      @SerializedName("priority") val priority: String,
      @SerializedName("subject") val subject: String,
      @SerializedName("locales") val locales: Locales)

  /**
   * Exactly three language entries are sent, under the keys en_us, zh_cn and zh_tw, and each one
   * needs both a subject and a content.
   */
  class Locales(
      @SerializedName("en_us") val enUs: LocaleEnum,
      @SerializedName("zh_cn") val zhCn: LocaleEnum,
      @SerializedName("zh_tw") val zhTw: LocaleEnum)

  class LocaleEnum(
      @SerializedName("subject") val subject: String,
      @SerializedName("content") val content: String)

  class CheckOrder(
      @SerializedName("trading_pair_id") val tradingPairId: String,
      @SerializedName("type") val type: Type,
      @SerializedName("side") val side: Side,
      @SerializedName("stop_price") val stopPrice: String
  )

  class PriceAlert(
      @SerializedName("id") val id: String? = null,
      @SerializedName("trading_pair_id") val tradingPairId: String,
      @SerializedName("price") val price: String,
      @SerializedName("status") val status: PriceAlertStatus? = null
  )

  class Transfer(
      @SerializedName("from") val from: String?,
      @SerializedName("to") val to: String?,
      @SerializedName("currency") val currency: String?,
      @SerializedName("amount") val amount: String?
  )

  class ClaimPosition(
      @SerializedName("size") val size: String
  )

  /**
   * The property rate is sent as "interest_rate". Every field is nullable, and the period is a
   * whole-number Int.
   */
  class FundingOrder(
      @SerializedName("side") val side: Side?,
      @SerializedName("type") val type: String?,
      @SerializedName("interest_rate") val rate: String?,
      @SerializedName("size") val size: String?,
      @SerializedName("period") val period: Int?,
      @SerializedName("currency") val currency: String?
  )

  class AutoOffering(
      @SerializedName("currency") val currency: String?,
      @SerializedName("period") val period: Int?,
      @SerializedName("interest_rate") val rate: String?,
      @SerializedName("size") val size: String?
  )
}
