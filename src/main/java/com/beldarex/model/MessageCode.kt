/*
 * Enumerates the result codes a response can carry, covering success, confirmation and pending
 * states, each matched to its wire string through SerializedName. Gson turns a code missing from
 * this list into null, so each new wire code needs an entry here.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class MessageCode {
  @SerializedName("common_success")
  COMMON_SUCCESS,
  @SerializedName("email_verified_success")
  EMAIL_VERIFIED_SUCCESS,
  @SerializedName("reset_password_email_send")
  RESET_PASSWORD_EMAIL_SEND,
  @SerializedName("two_fa_enabled")
  TWO_FA_ENABLED,
  @SerializedName("two_fa_verified")
  TWO_FA_VERIFIED,
  @SerializedName("two_fa_verified_success")
  TWO_FA_VERIFIED_SUCCESS,
  @SerializedName("device_verified_success")
  DEVICE_VERIFIED_SUCCESS,
  @SerializedName("update_success")
  UPDATE_SUCCESS,
  /**
   * The wire string starts with a digit, which a Kotlin identifier cannot, so the constant name
   * differs from it.
   */
  @SerializedName("2fa_required")
  TWO_FA_REQUIRED,
  @SerializedName("email_verification_send")
  EMAIL_VERIFICATION_SEND,
  @SerializedName("add_withdrawal_wallet_success")
  ADD_WITHDRAWAL_WALLET_SUCCESS,
  @SerializedName("delete_withdrawal_wallet_success")
  DELETE_WITHDRAWAL_WALLET_SUCCESS,
  @SerializedName("pending_email_verification")
  PENDING_EMAIL_VERIFICATION,
  @SerializedName("crypto_withdrawal_action_performed")
  CRYPTO_WITHDRAWAL_ACTION_PERFORMED,
  @SerializedName("withdrawal_cancelled")
  WITHDRAWAL_CANCELLED,
  @SerializedName("vote_success")
  VOTE_SUCCESS,
  @SerializedName("kyc_form_submitted")
  KYC_FORM_SUBMITTED,
  @SerializedName("kyc_form_saved")
  KYC_FORM_SAVED,
  @SerializedName("kyc_phone_number_saved")
  KYC_PHONE_NUMBER_SAVED,
  @SerializedName("ethereum_multisig_transaction_created")
  ETHEREUM_MULTISIG_TRANSACTION_CREATED
}
