package com.beldarex.model

import d.p.c.a.c_2

/**
 * There is no fallback constant, so a string not listed here matches no constant.
 */
enum class MessageCode {
  @c_2("common_success")
  COMMON_SUCCESS,
  @c_2("email_verified_success")
  EMAIL_VERIFIED_SUCCESS,
  @c_2("reset_password_email_send")
  RESET_PASSWORD_EMAIL_SEND,
  @c_2("two_fa_enabled")
  TWO_FA_ENABLED,
  @c_2("two_fa_verified")
  TWO_FA_VERIFIED,
  @c_2("two_fa_verified_success")
  TWO_FA_VERIFIED_SUCCESS,
  @c_2("device_verified_success")
  DEVICE_VERIFIED_SUCCESS,
  @c_2("update_success")
  UPDATE_SUCCESS,
  /**
   * The annotation string starts with a digit, so the constant name spells it out and cannot be
   * derived from it.
   */
  @c_2("2fa_required")
  TWO_FA_REQUIRED,
  @c_2("email_verification_send")
  EMAIL_VERIFICATION_SEND,
  @c_2("add_withdrawal_wallet_success")
  ADD_WITHDRAWAL_WALLET_SUCCESS,
  @c_2("delete_withdrawal_wallet_success")
  DELETE_WITHDRAWAL_WALLET_SUCCESS,
  @c_2("pending_email_verification")
  PENDING_EMAIL_VERIFICATION,
  @c_2("crypto_withdrawal_action_performed")
  CRYPTO_WITHDRAWAL_ACTION_PERFORMED,
  @c_2("withdrawal_cancelled")
  WITHDRAWAL_CANCELLED,
  @c_2("vote_success")
  VOTE_SUCCESS,
  @c_2("kyc_form_submitted")
  KYC_FORM_SUBMITTED,
  @c_2("kyc_form_saved")
  KYC_FORM_SAVED,
  @c_2("kyc_phone_number_saved")
  KYC_PHONE_NUMBER_SAVED,
  @c_2("ethereum_multisig_transaction_created")
  ETHEREUM_MULTISIG_TRANSACTION_CREATED
}
