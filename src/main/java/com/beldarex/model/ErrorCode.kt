package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * ENUM Error Code Definition
 */
enum class ErrorCode {
    /**
     * unknown
     */
    UNKNOWN,

    /**
     * unexpected_error
     */
    @SerializedName("unexpected_error")
    UNEXPECTED_ERROR,


    /**
     * authentication_error
     */
    @SerializedName("authentication_error")
    AUTHENTICATION_ERROR,

    /**
     * origin_error
     */
    @SerializedName("origin_error")
    ORIGIN_ERROR,

    /**
     * invalid_payload
     */
    @SerializedName("invalid_payload")
    INVALID_PAYLOAD,

    /**
     * parse_json_error
     */
    @SerializedName("parse_json_error")
    PARSE_JSON_ERROR,

    /**
     * parameter_error
     */
    @SerializedName("parameter_error")
    PARAMETER_ERROR,

    /**
     * invalid_ip_address
     */
    @SerializedName("invalid_ip_address")
    INVALID_IP_ADDRESS,

    /**
     * invalid_code
     */
    @SerializedName("invalid_code")
    INVALID_CODE,

    /**
     * reach_retry_limit
     */
    @SerializedName("reach_retry_limit")
    REACH_RETRY_LIMIT,

    /**
     * registration_already_verified
     */
    @SerializedName("registration_already_verified")
    REGISTRATION_ALREADY_VERIFIED,

    /**
     * registration_cancelled
     */
    @SerializedName("registration_cancelled")
    REGISTRATION_CANCELLED,

    /**
     * pending_device_verification
     */
    @SerializedName("pending_device_verification")
    PENDING_DEVICE_VERIFICATION,

    /**
     * pending_email_verification
     */
    @SerializedName("pending_email_verification")
    PENDING_EMAIL_VERIFICATION,

    /**
     * access_token_already_generate
     */
    @SerializedName("access_token_already_generate")
    ACCESS_TOKEN_ALREADY_GENERATE,

    /**
     * account_locked
     */
    @SerializedName("account_locked")
    ACCOUNT_LOCKED,

    /**
     * account_disabled
     */
    @SerializedName("account_disabled")
    ACCOUNT_DISABLED,

    /**
     * unauthorized_scope
     */
    @SerializedName("unauthorized_scope")
    UNAUTHORIZED_SCOPE,

    /**
     * invalid_password
     */
    @SerializedName("invalid_password")
    INVALID_PASSWORD,

    /**
     * status_conflict
     */
    @SerializedName("status_conflict")
    STATUS_CONFLICT,

    /**
     * try_again_later
     */
    @SerializedName("try_again_later")
    TRY_AGAIN_LATER,

    /**
     * service_down
     */
    @SerializedName("service_down")
    SERVICE_DOWN,

    /**
     * email_exist
     */
    @SerializedName("email_exist")
    EMAIL_EXIST,

    /**
     * pwd_low_strength
     */
    @SerializedName("pwd_low_strength")
    PWD_LOW_STRENGTH,

    /**
     * email_verified
     */
    @SerializedName("email_verified")
    EMAIL_VERIFIED,

    /**
     * email_not_exist
     */
    @SerializedName("email_not_exist")
    EMAIL_NOT_EXIST,

    /**
     * invalid_token
     */
    @SerializedName("invalid_token")
    INVALID_TOKEN,

    /**
     * token_expired
     */
    @SerializedName("token_expired")
    TOKEN_EXPIRED,

    /**
     * invalid_account_type
     */
    @SerializedName("invalid_account_type")
    INVALID_ACCOUNT_TYPE,

    /**
     * corporation_is_empty
     */
    @SerializedName("corporation_is_empty")
    CORPORATION_IS_EMPTY,

    /**
     * token_not_exist
     */
    @SerializedName("token_not_exist")
    TOKEN_NOT_EXIST,

    /**
     * email_already_verified
     */
    @SerializedName("email_already_verified")
    EMAIL_ALREADY_VERIFIED,

    /**
     * user_not_found
     */
    @SerializedName("user_not_found")
    USER_NOT_FOUND,

    /**
     * invalid_nonce
     */
    @SerializedName("invalid_nonce")
    INVALID_NONCE,

    /**
     * already_confirmed
     */
    @SerializedName("already_confirmed")
    ALREADY_CONFIRMED,

    /**
     * invalid_currency
     */
    @SerializedName("invalid_currency")
    INVALID_CURRENCY,

    /**
     * invalid_trade_id
     */
    @SerializedName("invalid_trade_id")
    INVALID_TRADE_ID,

    /**
     * trade_not_found
     */
    @SerializedName("trade_not_found")
    TRADE_NOT_FOUND,

    /**
     * trading_pair_not_found
     */
    @SerializedName("trading_pair_not_found")
    TRADING_PAIR_NOT_FOUND,

    /**
     * balance_locked
     */
    @SerializedName("balance_locked")
    BALANCE_LOCKED,

    /**
     * invalid_order_size
     */
    @SerializedName("invalid_order_size")
    INVALID_ORDER_SIZE,

    /**
     * invalid_order_price
     */
    @SerializedName("invalid_order_price")
    INVALID_ORDER_PRICE,

    /**
     * order_not_found
     */
    @SerializedName("order_not_found")
    ORDER_NOT_FOUND,

    /**
     * insufficient_balance
     */
    @SerializedName("insufficient_balance")
    INSUFFICIENT_BALANCE,

    /**
     * balances_not_found
     */
    @SerializedName("balances_not_found")
    BALANCES_NOT_FOUND,

    /**
     * wallets_not_found
     */
    @SerializedName("wallets_not_found")
    WALLETS_NOT_FOUND,

    /**
     * wallets_exist
     */
    @SerializedName("wallets_exist")
    WALLET_EXIST,

    /**
     * ledgers_not_found
     */
    @SerializedName("ledgers_not_found")
    LEDGERS_NOT_FOUND,

    /**
     * exchange_rate_not_found
     */
    @SerializedName("exchange_rate_not_found")
    EXCHANGE_RATE_NOT_FOUND,

    /**
     * deposit_not_found
     */
    @SerializedName("deposit_not_found")
    DEPOSIT_NOT_FOUND,

    /**
     * withdrawal_not_found
     */
    @SerializedName("withdrawal_not_found")
    WITHDRAWAL_NOT_FOUND,

    /**
     * withdrawal_limits_not_found
     */
    @SerializedName("withdrawal_limits_not_found")
    WITHDRAWAL_LIMITS_NOT_FOUND,

    /**
     * invalid_withdrawal_status
     */
    @SerializedName("invalid_withdrawal_status")
    INVALID_WITHDRAWAL_STATUS,

    /**
     * invalid_withdrawal_id
     */
    @SerializedName("invalid_withdrawal_id")
    INVALID_WITHDRAWAL_ID,

    /**
     * invalid_deposit_status
     */
    @SerializedName("invalid_deposit_status")
    INVALID_DEPOSIT_STATUS,

    /**
     * invalid_deposit_id
     */
    @SerializedName("invalid_deposit_id")
    INVALID_DEPOSIT_ID,

    /**
     * not_belong_to_user
     */
    @SerializedName("not_belong_to_user")
    NOT_BELONG_TO_USER,

    /**
     * ticker_not_found
     */
    @SerializedName("ticker_not_found")
    TICKER_NOT_FOUND,

    /**
     * candle_not_found
     */
    @SerializedName("candle_not_found")
    CANDLE_NOT_FOUND,

    /**
     * database_or_query_error
     */
    @SerializedName("database_or_query_error")
    DATABASE_OR_QUERY_ERROR,

    /**
     * device_not_found
     */
    @SerializedName("device_not_found")
    DEVICE_NOT_FOUND,

    /**
     * fiat_deposit_not_found
     */
    @SerializedName("fiat_deposit_not_found")
    FIAT_DEPOSIT_NOT_FOUND,

    /**
     * fiat_withdrawal_not_found
     */
    @SerializedName("fiat_withdrawal_not_found")
    FIAT_WITHDRAWAL_NOT_FOUND,

    /**
     * committee_motion_not_found
     */
    @SerializedName("committee_motion_not_found")
    COMMITTEE_MOTION_NOT_FOUND,

    /**
     * exceed_max_token_number
     */
    @SerializedName("exceed_max_token_number")
    EXCEED_MAX_TOKEN_NUMBER,

    /**
     * tier_level_not_found
     */
    @SerializedName("tier_level_not_found")
    TIER_LEVEL_NOT_FOUND,

    /**
     * invalid_kyc_form
     */
    @SerializedName("invalid_kyc_form")
    INVALID_KYC_FORM,

    /**
     * duplicate_kyc_submission
     */
    @SerializedName("duplicate_kyc_submission")
    DUPLICATE_KYC_SUBMISSION,

    /**
     * kyc_motion_not_found
     */
    @SerializedName("kyc_motion_not_found")
    KYC_MOTION_NOT_FOUND,

    /**
     * duplicate_kyc_motion
     */
    @SerializedName("duplicate_kyc_motion")
    DUPLICATE_KYC_MOTION,

    /**
     * invalid_kyc_tier_action
     */
    @SerializedName("invalid_kyc_tier_action")
    INVALID_KYC_TIER_ACTION,

    /**
     * invalid_kyc_tier_status
     */
    @SerializedName("invalid_kyc_tier_status")
    INVALID_KYC_TIER_STATUS,

    /**
     * invalid_query_parameter
     */
    @SerializedName("invalid_query_parameter")
    INVALID_QUERY_PARAMETER,

    /**
     * not_privileged_ip
     */
    @SerializedName("not_privileged_ip")
    NOT_PRIVILEGED_IP,

    /**
     * resource_not_found
     */
    @SerializedName("resource_not_found")
    RESOURCE_NOT_FOUND,

    /**
     * forbidden_announce_time
     */
    @SerializedName("forbidden_announce_time")
    FORBIDDEN_ANNOUNCE_TIME,

    /**
     * forbidden_end_time
     */
    @SerializedName("forbidden_end_time")
    FORBIDDEN_END_TIME,

    /**
     * forbidden_modification
     */
    @SerializedName("forbidden_modification")
    FORBIDDEN_MODIFICATION,

    /**
     * skip_reverse_kyc_tier
     */
    @SerializedName("skip_reverse_kyc_tier")
    SKIP_REVERSE_KYC_TIER,

    /**
     * invalid_kyc_status
     */
    @SerializedName("invalid_kyc_status")
    INVALID_KYC_STATUS,

    /**
     * action_on_not_queued_kyc_tier
     */
    @SerializedName("action_on_not_queued_kyc_tier")
    ACTION_ON_NOT_QUEUED_KYC_TIER,

    /**
     * not_kyc_auditor
     */
    @SerializedName("not_kyc_auditor")
    NOT_KYC_AUDITOR,

    /**
     * kyc_invalid_phone_info
     */
    @SerializedName("kyc_invalid_phone_info")
    KYC_INVALID_PHONE_INFO,

    /**
     * subject_too_long
     */
    @SerializedName("subject_too_long")
    SUBJECT_TOO_LONG,

    /**
     * content_too_long
     */
    @SerializedName("content_too_long")
    CONTENT_TOO_LONG,

    /**
     * invalid_priority
     */
    @SerializedName("invalid_priority")
    INVALID_PRIORITY,

    /**
     * invalid_locale
     */
    @SerializedName("invalid_locale")
    INVALID_LOCALE,

    /**
     * invalid_content_type
     */
    @SerializedName("invalid_content_type")
    INVALID_CONTENT_TYPE,

    /**
     * invalid_filename
     */
    @SerializedName("invalid_filename")
    INVALID_FILENAME,

    /**
     * file_too_large
     */
    @SerializedName("file_too_large")
    FILE_TOO_LARGE,

    /**
     * cache_key_not_exists
     */
    @SerializedName("cache_key_not_exists")
    CACHE_KEY_NOT_EXISTS,

    /**
     * daily_withdraw_limit_exceeded
     */
    @SerializedName("daily_withdraw_limit_exceeded")
    DAILY_WITHDRAW_LIMIT_EXCEEDED,

    /**
     * monthly_withdraw_limit_exceeded
     */
    @SerializedName("monthly_withdraw_limit_exceeded")
    MONTHLY_WITHDRAW_LIMIT_EXCEEDED,

    /**
     * amount_less_than_fee
     */
    @SerializedName("amount_less_than_fee")
    AMOUNT_LESS_THAN_FEE,

    /**
     * not_in_campaign_period
     */
    @SerializedName("not_in_campaign_period")
    NOT_IN_CAMPAIGN_PERIOD,

    /**
     * duplicate_campaign_vote
     */
    @SerializedName("duplicate_campaign_vote")
    DUPLICATE_CAMPAIGN_VOTE,

    /**
     * insufficient_cob
     */
    @SerializedName("insufficient_cob")
    INSUFFICIENT_COB,

    /**
     * no_cmt_to_consume
     */
    @SerializedName("no_cmt_to_consume")
    NO_CMT_TO_CONSUME,

    /**
     * duplicate_redeemed_token_consumption
     */
    @SerializedName("duplicate_redeemed_token_consumption")
    DUPLICATE_REDEEMED_TOKEN_CONSUMPTION,

    /**
     * not_lottery_winner
     */
    @SerializedName("not_lottery_winner")
    NOT_LOTTERY_WINNER,

    /**
     * duplicate_lottery_consumption
     */
    @SerializedName("duplicate_lottery_consumption")
    DUPLICATE_LOTTERY_CONSUMPTION,

    /**
     * not_campaign_winner
     */
    @SerializedName("not_campaign_winner")
    NOT_CAMPAIGN_WINNER,

    /**
     * duplicate_campaign_reward_consumption
     */
    @SerializedName("duplicate_campaign_reward_consumption")
    DUPLICATE_CAMPAIGN_REWARD_CONSUMPTION,

    /**
     * fiat_deposit_duplicate
     */
    @SerializedName("fiat_deposit_duplicate")
    FIAT_DEPOSIT_DUPLICATE,

    /**
     * fiat_deposit_failed
     */
    @SerializedName("fiat_deposit_failed")
    FIAT_DEPOSIT_FAILED,

    /**
     * fiat_deposit_exceed_limit
     */
    @SerializedName("fiat_deposit_exceed_limit")
    FIAT_DEPOSIT_EXCEED_LIMIT,

    /**
     * fiat_withdrawal_exceed_limit
     */
    @SerializedName("fiat_withdrawal_exceed_limit")
    FIAT_WITHDRAWAL_EXCEED_LIMIT,

    /**
     * existing_transaction
     */
    @SerializedName("existing_transaction")
    EXISTING_TRANSACTION,

    /**
     * status_method_not_allow
     */
    @SerializedName("status_method_not_allow")
    STATUS_METHOD_NOT_ALLOW,

    /**
     * invalid_referrer_id
     */
    @SerializedName("invalid_referrer_id")
    INVALID_REFERRER_ID,

    /**
     * wait_for_cooldown_time_1m0s
     */
    @SerializedName("wait_for_cooldown_time_1m0s")
    WAIT_FOR_COOLDOWN_TIME_1M0S,

    /**
     * withdrawal_frozen
     */
    @SerializedName("withdrawal_frozen")
    WITHDRAWAL_FROZEN,

    /**
     * invalid_withdrawal_memo
     */
    @SerializedName("invalid_withdrawal_memo")
    INVALID_WITHDRAWAL_MEMO,

    /**
     * invalid_address
     */
    @SerializedName("invalid_address")
    INVALID_ADDRESS,

    /**
     * margin_disabled
     */
    @SerializedName("margin_disabled")
    MARGIN_DISABLED
}
