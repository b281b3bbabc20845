/*
 * Collects several hundred compile-time string constants in one Kotlin object. Each constant pairs
 * an upper-case name with a lower-case value. Entries are grouped under their first letter and
 * sorted by name within each group. The object has no methods, mutable state or call order to
 * respect. Most values are the constant's name lowercased. Related values share a prefix and form
 * closed sets, such as the KYC statuses, transaction statuses and deposit or withdrawal types.
 */
package com.beldarex.model

/**
 * Every member is a const val, so its value is inlined at each reference. A changed value reaches
 * other code only when that code is rebuilt. Renaming a constant breaks every reference at build
 * time instead of quietly changing a string.
 */
object APIConst {

    /**
     * Unless a comment says otherwise, the value is the name lowercased, so ACCESS_TOKEN_ID gives
     * access_token_id. Names are sorted in plain character order, where digits come before capital
     * letters and the underscore comes after them. FUNDINGBOOK precedes FUNDINGS, which precedes
     * FUNDING_BOOK. Placing new entries by that rule keeps each family together.
     */
    const val ACCESS_TOKEN_ID = "access_token_id"
    const val ACCOUNT = "account"
    const val ACCOUNT_TYPE = "account_type"
    const val ACTION = "action"
    const val ACTIVE = "active"
    const val ADDITIONAL_INFO = "additional_info"
    const val ADDRESS = "address"
    const val ADDRESSES = "addresses"
    /**
     * The plain address set has nine entries. Seven of its suffixes are city, country, the three
     * numbered lines, postal code and state or province. ADDRESS_LINE and ADDRESS_TITLE are the
     * two extra entries. Because numbered lines sort by name, LINE_THREE sits before LINE_TWO.
     */
    const val ADDRESS_CITY = "address_city"
    const val ADDRESS_COUNTRY = "address_country"
    const val ADDRESS_LINE = "address_line"
    const val ADDRESS_LINE_ONE = "address_line_one"
    const val ADDRESS_LINE_THREE = "address_line_three"
    const val ADDRESS_LINE_TWO = "address_line_two"
    const val ADDRESS_POSTAL_CODE = "address_postal_code"
    const val ADDRESS_STATE_PROVINCE = "address_state_province"
    const val ADDRESS_TITLE = "address_title"
    const val AMOUNT = "amount"
    const val ANNOUNCE_TIME = "announce_time"
    const val APPROVAL = "approval"
    const val APPROVAL_MOTION_ID = "approval_motion_id"
    const val ASK = "ask"
    const val ASKS = "asks"
    const val AT = "at"
    const val AUTH = "auth"
    const val AUTH_ID = "auth_id"
    const val AUTO_OFFERING = "auto_offering"
    const val AUTO_OFFERINGS = "auto_offerings"
    const val AUTO_REFUND = "auto_refund"

    const val BALANCE = "balance"
    const val BALANCES = "balances"
    const val BANK = "bank"
    /**
     * Bank address entries repeat the seven shared address suffixes with bank_ in front, for
     * example bank_address_postal_code. There is no bank counterpart of ADDRESS_LINE or
     * ADDRESS_TITLE. A suffix added to one address set is not added to the others by anything in
     * this object.
     */
    const val BANK_ADDRESS_CITY = "bank_address_city"
    const val BANK_ADDRESS_COUNTRY = "bank_address_country"
    const val BANK_ADDRESS_LINE_ONE = "bank_address_line_one"
    const val BANK_ADDRESS_LINE_THREE = "bank_address_line_three"
    const val BANK_ADDRESS_LINE_TWO = "bank_address_line_two"
    const val BANK_ADDRESS_POSTAL_CODE = "bank_address_postal_code"
    const val BANK_ADDRESS_STATE_PROVINCE = "bank_address_state_province"
    const val BANK_BRANCH = "bank_branch"
    const val BANK_NAME = "bank_name"
    const val BANK_STATEMENT = "bank_statement"
    const val BANK_STATEMENT_ISSUE_DATE = "bank_statement_issue_date"
    const val BANK_STATEMENT_PICTURE = "bank_statement_picture"
    const val BANK_SWIFT_CODE = "bank_swift_code"
    const val BASE = "base"
    const val BASE_CURRENCY_ID = "base_currency_id"
    const val BASE_MAX_SIZE = "base_max_size"
    const val BASE_MIN_SIZE = "base_min_size"
    const val BASIC_INFORMATION = "basic_information"
    const val BENEFICIARY_ACCOUNT = "beneficiary_account"
    const val BENEFICIARY_ACCOUNT_NAME = "beneficiary_account_name"
    const val BETA = "beta"
    const val BID = "bid"
    const val BIDS = "bids"
    const val BIRTH = "birth"
    const val BIRTHDAY = "birthday"
    const val BLOCKCHAIN = "blockchain"
    const val BLOCKCHAIN_ID = "blockchain_id"
    const val BOOK = "book"
    const val BTC = "btc"
    const val BTC_VALUE = "btc_value"
    /**
     * CACHE_KEY is an ordinary string entry like its neighbours. It is not a key generated or
     * stored by this object.
     */
    const val CACHE_KEY = "cache_key"
    const val CAMPAIGNS = "campaigns"
    const val CANCELLED = "cancelled"
    const val CANDLE = "candle"
    const val CANDLES = "candles"
    const val CHANNEL_ID = "channel_id"
    const val CLOSE = "close"
    const val COB = "cob"
    const val COB_FEE = "cob_fee"
    const val COB_WITHDRAWAL_FEE = "cob_withdrawal_fee"
    const val CODE = "code"
    const val COMPLETED = "completed"
    const val COMPLETED_AT = "completed_at"
    const val CONFIRMATIONS = "confirmations"
    const val CONTENT = "content"
    const val CORPORATION = "corporation"
    const val COUNTRY = "country"
    const val COUNTRY_CODE = "country_code"
    const val COVER = "cover"
    const val COVER_PHOTO = "cover_photo"
    const val CREATED_AT = "created_at"
    const val CRITICAL = "critical"
    const val CRYPTO = "crypto"
    const val CURRENCIES = "currencies"
    const val CURRENCY = "currency"
    const val CURRENCY_ID = "currency_id"

    const val DAILY = "daily"
    /**
     * Eight daily entries cover crypto amounts withdrawn in two units, crypto deposit and
     * withdrawal limits in two units each, and fiat deposit and withdrawal limits in USD. Each has
     * a monthly twin under M whose value differs only in the leading word. For example,
     * daily_fiat_deposit_usd_limit pairs with monthly_fiat_deposit_usd_limit.
     */
    const val DAILY_CRYPTO_BTC_WITHDRAWN = "daily_crypto_btc_withdrawn"
    const val DAILY_CRYPTO_DEPOSIT_BTC_LIMIT = "daily_crypto_deposit_btc_limit"
    const val DAILY_CRYPTO_DEPOSIT_USD_LIMIT = "daily_crypto_deposit_usd_limit"
    const val DAILY_CRYPTO_USD_WITHDRAWN = "daily_crypto_usd_withdrawn"
    const val DAILY_CRYPTO_WITHDRAWAL_BTC_LIMIT = "daily_crypto_withdrawal_btc_limit"
    const val DAILY_CRYPTO_WITHDRAWAL_USD_LIMIT = "daily_crypto_withdrawal_usd_limit"
    const val DAILY_FIAT_DEPOSIT_USD_LIMIT = "daily_fiat_deposit_usd_limit"
    const val DAILY_FIAT_WITHDRAWAL_USD_LIMIT = "daily_fiat_withdrawal_usd_limit"
    const val DATE = "date"
    /**
     * DATE_OF, like PROOF_OF and SELFIE_WITH further down, ends in a connecting word and is a
     * distinct string from every longer entry that starts the same way. The object holds no logic
     * that joins it to another entry.
     */
    const val DATE_OF = "date_of"
    const val DEPOSIT = "deposit"
    const val DEPOSITS = "deposits"
    const val DEPOSIT_ADDRESS = "deposit_address"
    const val DEPOSIT_ADDRESSES = "deposit_addresses"
    const val DEPOSIT_FEE = "deposit_fee"
    const val DEPOSIT_FROZEN = "deposit_frozen"
    const val DEPOSIT_ID = "deposit_id"
    const val DEPOSIT_TYPE = "deposit_type"
    /**
     * The four deposit types all carry the deposit_type_ prefix. Three of them have withdrawal
     * twins with the same suffix: blockchain, internal transfer and iota. The fourth names its own
     * direction, internal_deposit, where the withdrawal set has internal_withdrawal.
     */
    const val DEPOSIT_TYPE_BLOCKCHAIN = "deposit_type_blockchain"
    const val DEPOSIT_TYPE_INTERNAL_DEPOSIT = "deposit_type_internal_deposit"
    const val DEPOSIT_TYPE_INTERNAL_TRANSFER = "deposit_type_internal_transfer"
    const val DEPOSIT_TYPE_IOTA = "deposit_type_iota"
    const val DERIVATIVE = "derivative"
    const val DESCRIPTION = "description"
    const val DEVICE = "device"
    const val DEVICE_AUTHORIZATION_ID = "device_authorization_id"
    const val DEVICE_ID = "device_id"
    const val DISABLED = "disabled"
    const val DRIVER_LICENSE = "driver_license"

    const val EMAIL = "email"
    const val EMAIL_NOTIFICATION = "email_notification"
    const val EMBEDDED_LINK = "embedded_link"
    const val EMPLOY = "employ"
    const val EMPLOYED = "employed"
    const val EMPLOYER = "employer"
    /**
     * Employer address entries use the same seven suffixes as the bank set, with employer_ in
     * front. EMPLOYER_NAME sits between them and EMPLOYMENT only because of name order.
     */
    const val EMPLOYER_ADDRESS_CITY = "employer_address_city"
    const val EMPLOYER_ADDRESS_COUNTRY = "employer_address_country"
    const val EMPLOYER_ADDRESS_LINE_ONE = "employer_address_line_one"
    const val EMPLOYER_ADDRESS_LINE_THREE = "employer_address_line_three"
    const val EMPLOYER_ADDRESS_LINE_TWO = "employer_address_line_two"
    const val EMPLOYER_ADDRESS_POSTAL_CODE = "employer_address_postal_code"
    const val EMPLOYER_ADDRESS_STATE_PROVINCE = "employer_address_state_province"
    const val EMPLOYER_NAME = "employer_name"
    const val EMPLOYMENT = "employment"
    const val EMPLOYMENT_STATUS = "employment_status"
    /**
     * The five employment statuses are employed, not employed, retired, self-employed and student.
     * Each value carries the full employment_status_ prefix rather than the bare word. So EMPLOYED
     * (employed) and EMPLOYMENT_STATUS_EMPLOYED (employment_status_employed) are different
     * strings.
     */
    const val EMPLOYMENT_STATUS_EMPLOYED = "employment_status_employed"
    const val EMPLOYMENT_STATUS_NOT_EMPLOYED = "employment_status_not_employed"
    const val EMPLOYMENT_STATUS_RETIRED = "employment_status_retired"
    const val EMPLOYMENT_STATUS_SELF_EMPLOYED = "employment_status_self_employed"
    const val EMPLOYMENT_STATUS_STUDENT = "employment_status_student"
    const val END_TIME = "end_time"
    const val EQ_PRICE = "eq_price"
    const val EVENT = "event"
    const val EXCHANGE = "exchange"
    const val EXP = "exp"
    const val EXPECTED_LEVEL_OF_INVESTMENT = "expected_level_of_investment"
    const val EXPECTED_LEVEL_OF_INVESTMENT_LEVEL = "expected_level_of_investment_level"
    /**
     * The six investment levels run from one to six. They are listed by name, giving five, four,
     * one, six, three, two, and not by rank. The rank is carried only by the number word at the
     * end of each value, such as expected_level_of_investment_level_three.
     */
    const val EXPECTED_LEVEL_OF_INVESTMENT_LEVEL_FIVE = "expected_level_of_investment_level_five"
    const val EXPECTED_LEVEL_OF_INVESTMENT_LEVEL_FOUR = "expected_level_of_investment_level_four"
    const val EXPECTED_LEVEL_OF_INVESTMENT_LEVEL_ONE = "expected_level_of_investment_level_one"
    const val EXPECTED_LEVEL_OF_INVESTMENT_LEVEL_SIX = "expected_level_of_investment_level_six"
    const val EXPECTED_LEVEL_OF_INVESTMENT_LEVEL_THREE = "expected_level_of_investment_level_three"
    const val EXPECTED_LEVEL_OF_INVESTMENT_LEVEL_TWO = "expected_level_of_investment_level_two"
    const val EXPLORERS = "explorers"
    const val EXP_IN_DERIVATIVES = "exp_in_derivatives"
    const val EXP_IN_EQUITY = "exp_in_equity"

    const val FATCA = "fatca"
    const val FATCA_TAX_PAYER_ID = "fatca_tax_payer_id"
    const val FATCA_TAX_PAYER_ID_KIND = "fatca_tax_payer_id_kind"
    /**
     * Two taxpayer-ID kinds share the fatca_tax_payer_id_kind_ prefix. Four taxpayer kinds follow
     * under the shorter fatca_tax_payer_kind_ prefix: any other reason, none, US citizen and US
     * resident alien.
     */
    const val FATCA_TAX_PAYER_ID_KIND_ITIN = "fatca_tax_payer_id_kind_itin"
    const val FATCA_TAX_PAYER_ID_KIND_SSN = "fatca_tax_payer_id_kind_ssn"
    const val FATCA_TAX_PAYER_KIND = "fatca_tax_payer_kind"
    const val FATCA_TAX_PAYER_KIND_ANY_OTHER_REASON = "fatca_tax_payer_kind_any_other_reason"
    const val FATCA_TAX_PAYER_KIND_NONE = "fatca_tax_payer_kind_none"
    const val FATCA_TAX_PAYER_KIND_US_CITIZEN = "fatca_tax_payer_kind_us_citizen"
    const val FATCA_TAX_PAYER_KIND_US_RESIDENT_ALIEN = "fatca_tax_payer_kind_us_resident_alien"
    const val FEE = "fee"
    const val FIAT = "fiat"
    const val FILE = "file"
    const val FILL = "fill"
    const val FILLED = "filled"
    const val FILL_OR_KILL = "fill_or_kill"
    const val FILTER = "filter"
    const val FIRST_NAME = "first_name"
    /**
     * FIVE, FOUR, ONE, SIX, THREE and TWO are standalone number words. They are separate constants
     * from the level and tier entries whose values end in the same words.
     */
    const val FIVE = "five"
    const val FORM = "form"
    const val FOR_WEB = "for_web"
    const val FOUR = "four"
    const val FROM = "from"
    const val FROM_ADDRESS = "from_address"
    const val FROZEN = "frozen"
    const val FUND = "fund"
    const val FUNDING = "funding"
    const val FUNDINGBOOK = "fundingbook"
    const val FUNDINGS = "fundings"
    /**
     * FUNDING_BOOK is lowercased with a hyphen in place of the underscore, giving funding-book.
     * FUNDINGBOOK gives fundingbook, and FUNDINGS gives fundings. All three are distinct strings,
     * so swapping one constant for another changes the text used.
     */
    const val FUNDING_BOOK = "funding-book"
    const val FUNDING_ENABLED = "funding_enabled"
    const val FUNDING_FROZEN = "funding_frozen"
    const val FUNDING_MIN_SIZE = "funding_min_size"
    const val FUNDS = "funds"

    const val GENERIC = "generic"
    const val GENERIC_DEPOSIT = "generic_deposit"
    const val GENERIC_DEPOSITS = "generic_deposits"
    const val GENERIC_DEPOSIT_ID = "generic_deposit_id"
    const val GENERIC_WITHDRAWAL = "generic_withdrawal"
    const val GENERIC_WITHDRAWALS = "generic_withdrawals"
    const val GENERIC_WITHDRAWAL_ID = "generic_withdrawal_id"

    const val HAS = "has"
    const val HASH = "hash"
    const val HAS_FORWARDED = "has_forwarded"
    const val HAS_INVESTED_IN_STOCK = "has_invested_in_stock"
    const val HIGH = "high"
    const val HIGHEST_BID = "highest_bid"
    /**
     * Entries ending in 24H move the number to the front of the value: HIGH_24H gives 24h_high,
     * not high_24h. LAST_24H, LOW_24H, OPEN_24H and VOLUME_24h follow the same pattern, and HOUR24
     * gives the bare 24h. Sorting by name puts these entries under their word's letter, not among
     * the digits.
     */
    const val HIGH_24H = "24h_high"
    const val HOUR24 = "24h"

    const val ID = "id"
    const val IDENTIFICATION = "identification"
    const val IDENTITY = "identity"
    const val IDENTITY_NUMBER = "identity_number"
    const val IDENTITY_TYPE = "identity_type"
    const val ID_DATE_OF_BIRTH = "id_date_of_birth"
    const val ID_DATE_OF_EXPIRE = "id_date_of_expire"
    const val ID_ISSUING_COUNTRY = "id_issuing_country"
    const val ID_NATIONALITY = "id_nationality"
    const val ID_NUMBER = "id_number"
    const val ID_PICTURE = "id_picture"
    const val ID_PLACE_OF_BIRTH = "id_place_of_birth"
    /**
     * IN, IS and the other one- to three-word entries such as AT, HAS, NOT and OF hold a single
     * word each. Their values are the same as the leading word of longer entries like IS_ACTIVE,
     * but they are separate constants.
     */
    const val IN = "in"
    const val INDUSTRY = "industry"
    const val INFO = "info"
    const val INTEREST_INCREMENT = "interest_increment"
    const val INTEREST_RATE = "interest_rate"
    const val INTERNAL = "internal"
    const val INTERNAL_TRANSFER = "internal_transfer"
    const val IOTA = "iota"
    const val IP = "ip"
    const val IS = "is"
    const val IS_ACTIVE = "is_active"
    const val IS_CANCELLED = "is_cancelled"
    const val IS_BELDAREX_WALLET = "is_beldarex_wallet"
    const val IS_FREEZED = "is_freezed"
    const val IS_INTERNAL = "is_internal"

    const val JOB_TITLE = "job_title"

    const val KIND = "kind"
    const val KYC = "kyc"
    const val KYC_FORM_SIGNED = "kyc_form_signed"
    const val KYC_LEVEL = "kyc_level"
    const val KYC_STATUS = "kyc_status"
    /**
     * The six KYC statuses share the kyc_status_ prefix: not available, queued, queued in
     * committee, rejected, saved and verified. QUEUED and REJECTED elsewhere in the object hold
     * the bare words, which are different strings from kyc_status_queued and kyc_status_rejected.
     */
    const val KYC_STATUS_NOT_AVAILABLE = "kyc_status_not_available"
    const val KYC_STATUS_QUEUED = "kyc_status_queued"
    const val KYC_STATUS_QUEUED_IN_COMMITTEE = "kyc_status_queued_in_committee"
    const val KYC_STATUS_REJECTED = "kyc_status_rejected"
    const val KYC_STATUS_SAVED = "kyc_status_saved"
    const val KYC_STATUS_VERIFIED = "kyc_status_verified"

    const val LAST = "last"
    const val LAST_24H = "24h_last"
    const val LAST_NAME = "last_name"
    const val LAST_TRADE_ID = "last_trade_id"
    const val LAST_TRADE_PRICE = "last_trade_price"
    const val LEDGER = "ledger"
    const val LEDGER_TYPE = "ledger_type"
    const val LEVEL = "level"
    const val LIMIT = "limit"
    const val LIMIT_STOP = "limit_stop"
    const val LINK = "link"
    const val LOAN = "loan"
    /**
     * LOAN_TICKER uses a hyphen in its value, loan-ticker, the same way FUNDING_BOOK and
     * ORDER_BOOK do. TICKER and TICKERS keep the plain lowercased form.
     */
    const val LOAN_TICKER = "loan-ticker"
    const val LOCALE = "locale"
    const val LOCALES = "locales"
    const val LOCALE_ENUM = "locale_enum"
    const val LOCKED = "locked"
    const val LOGIN = "login"
    const val LOGIN_COUNT = "login_count"
    const val LOGIN_ID = "login_id"
    const val LOW = "low"
    const val LOWEST_ASK = "lowest_ask"
    const val LOW_24H = "24h_low"

    const val MAKER_SIDE = "maker_side"
    const val MARGIN = "margin"
    const val MARGIN_ENABLED = "margin_enabled"
    const val MARKET = "market"
    const val MARKET_STOP = "market_stop"
    const val MAX = "max"
    const val MEMO = "memo"
    const val MESSAGE = "message"
    const val MESSAGES = "messages"
    const val MESSAGE_CODE = "message_code"
    const val MIN = "min"
    const val MIN_UNIT = "min_unit"
    const val MIN_VERSION = "min_version"
    const val MIN_WITHDRAWAL = "min_withdrawal"
    const val MODIFY = "modify"
    const val MONTHLY = "monthly"
    /**
     * These eight monthly entries pair one-to-one with the daily set under D. The order within
     * each set follows the name, so the two sets list their suffixes in the same sequence.
     */
    const val MONTHLY_CRYPTO_BTC_WITHDRAWN = "monthly_crypto_btc_withdrawn"
    const val MONTHLY_CRYPTO_DEPOSIT_BTC_LIMIT = "monthly_crypto_deposit_btc_limit"
    const val MONTHLY_CRYPTO_DEPOSIT_USD_LIMIT = "monthly_crypto_deposit_usd_limit"
    const val MONTHLY_CRYPTO_USD_WITHDRAWN = "monthly_crypto_usd_withdrawn"
    const val MONTHLY_CRYPTO_WITHDRAWAL_BTC_LIMIT = "monthly_crypto_withdrawal_btc_limit"
    const val MONTHLY_CRYPTO_WITHDRAWAL_USD_LIMIT = "monthly_crypto_withdrawal_usd_limit"
    const val MONTHLY_FIAT_DEPOSIT_USD_LIMIT = "monthly_fiat_deposit_usd_limit"
    const val MONTHLY_FIAT_WITHDRAWAL_USD_LIMIT = "monthly_fiat_withdrawal_usd_limit"

    const val NAME = "name"
    const val NATIONALITY = "nationality"
    const val NATIONALITY_COUNTRY = "nationality_country"
    const val NATIONALITY_STATE_PROVINCE = "nationality_state_province"
    const val NET_WORTH_USD = "net_worth_usd"
    const val NET_WORTH_USD_LEVEL = "net_worth_usd_level"
    /**
     * The nine net-worth levels run from one to nine. As with the investment levels, they appear
     * in name order: eight, five, four, nine, one, seven, six, three, two. The rank lives only in
     * the trailing number word.
     */
    const val NET_WORTH_USD_LEVEL_EIGHT = "net_worth_usd_level_eight"
    const val NET_WORTH_USD_LEVEL_FIVE = "net_worth_usd_level_five"
    const val NET_WORTH_USD_LEVEL_FOUR = "net_worth_usd_level_four"
    const val NET_WORTH_USD_LEVEL_NINE = "net_worth_usd_level_nine"
    const val NET_WORTH_USD_LEVEL_ONE = "net_worth_usd_level_one"
    const val NET_WORTH_USD_LEVEL_SEVEN = "net_worth_usd_level_seven"
    const val NET_WORTH_USD_LEVEL_SIX = "net_worth_usd_level_six"
    const val NET_WORTH_USD_LEVEL_THREE = "net_worth_usd_level_three"
    const val NET_WORTH_USD_LEVEL_TWO = "net_worth_usd_level_two"
    const val NEW = "new"
    const val NEW_DEVICE = "new_device"
    const val NEW_PASSWORD = "new_password"
    const val NONE = "none"
    const val NORMAL = "normal"
    const val NOT = "not"
    const val NOTIFICATION_TAG = "notification_tag"
    const val NOT_SUBMITTED = "not_submitted"
    const val NUMBER = "number"

    const val OF = "of"
    const val OLD_PASSWORD = "old_password"
    const val ONE = "one"
    const val ON_ORDER = "on_order"
    const val OPEN = "open"
    const val OPEN_24H = "24h_open"
    const val OPTIONAL = "optional"
    const val ORDER = "order"
    const val ORDERBOOK = "orderbook"
    const val ORDERS = "orders"
    /**
     * ORDER_BOOK gives order-book with a hyphen, while ORDERBOOK gives orderbook. ORDER and ORDERS
     * are a singular and plural pair, and all four are distinct values.
     */
    const val ORDER_BOOK = "order-book"

    const val PAGE = "page"
    const val PAIR = "pair"
    const val PARTIALLY_FILLED = "partially_filled"
    const val PASSPORT = "passport"
    const val PASSPORT_COVER_PICTURE = "passport_cover_picture"
    const val PASSPORT_INNER_PICTURE = "passport_inner_picture"
    const val PASSWORD = "password"
    const val PENDING = "pending"
    const val PENDING_CANCELLATION = "pending_cancellation"
    const val PENDING_VERIFICATION = "pending_verification"
    const val PERIOD = "period"
    const val PHASE = "phase"
    const val PHONE = "phone"
    /**
     * PHONE, PHONE_NUM, PHONE_NUMBER and PHONE_NUMBER_VERIFIED are four separate strings. Choosing
     * a different one of them changes the text used even though the names are close.
     */
    const val PHONE_NUM = "phone_num"
    const val PHONE_NUMBER = "phone_number"
    const val PHONE_NUMBER_VERIFIED = "phone_number_verified"
    const val PHOTO = "photo"
    const val PICTURE = "picture"
    const val PLATFORM = "platform"
    const val POSITION_ID = "position_id"
    const val PRECISION = "precision"
    const val PRICE = "price"
    const val PRICE_ALERT = "price_alert"
    const val PRICE_ALERTS = "price_alerts"
    const val PRICE_BTC = "price_btc"
    const val PRICE_USD = "price_usd"
    const val PRIORITY = "priority"
    const val PRODUCTION = "production"
    const val PROFILE_PICTURE = "profile_picture"
    const val PROOF_OF = "proof_of"
    const val PROOF_OF_IDENTITY = "proof_of_identity"
    /**
     * The proof-of-identity entries end in _file_id, while the passport, selfie and residence
     * picture entries end in _picture. The suffix is part of each value, so entries for similar
     * documents are not interchangeable.
     */
    const val PROOF_OF_IDENTITY_BACK_FILE_ID = "proof_of_identity_back_file_id"
    const val PROOF_OF_IDENTITY_FRONT_FILE_ID = "proof_of_identity_front_file_id"
    const val PROOF_OF_RESIDENCE_PICTURE = "proof_of_residence_picture"

    const val QUEUED = "queued"
    const val QUOTE = "quote"
    const val QUOTE_CURRENCIES = "quote_currencies"
    const val QUOTE_CURRENCY_ID = "quote_currency_id"
    const val QUOTE_INCREMENT = "quote_increment"

    const val REGISTRATION_ID = "registration_id"
    const val REJECTED = "rejected"
    const val REQUIRED_CONFIRMATIONS = "required_confirmations"
    const val REQUIRED_KYC_LEVEL = "required_kyc_level"
    const val RESET_PASSWORD_ID = "reset_password_id"
    const val RESIDENCE = "residence"
    const val RESIDENCE_COUNTRY = "residence_country"
    const val RESIDENCE_STATE_PROVINCE = "residence_state_province"
    const val RESULT = "result"
    const val REVIEWING_VERSION = "reviewing_version"
    const val REVISION = "revision"

    const val SAVE = "save"
    const val SCOPE = "scope"
    const val SCORE = "score"
    const val SELFIE = "selfie"
    const val SELFIE_PICTURE = "selfie_picture"
    const val SELFIE_WITH = "selfie_with"
    const val SELFIE_WITH_ID_AND_KYC_FORM_SIGNED = "selfie_with_id_and_kyc_form_signed"
    const val SELFIE_WITH_PHOTO_IDENTIFICATION_FILE_ID = "selfie_with_photo_identification_file_id"
    const val SENT = "sent"
    const val SENT_AT = "sent_at"
    const val SEQUENCE = "sequence"
    const val SIDE = "side"
    const val SIX = "six"
    const val SIZE = "size"
    const val SMS = "sms"
    const val SNAPSHOT = "snapshot"
    const val SOURCE = "source"
    const val SOURCE_OF_FUNDS = "source_of_funds"
    /**
     * SOURCE_OF_FUNDS_SALARY is the only value carrying the source_of_funds_ prefix in this
     * object.
     */
    const val SOURCE_OF_FUNDS_SALARY = "source_of_funds_salary"
    const val START_TIME = "start_time"
    const val STATE = "state"
    const val STATE_PROVINCE = "state_province"
    const val STATUS = "status"
    const val STOP = "stop"
    const val STOP_PRICE = "stop_price"
    const val SUBJECT = "subject"
    const val SUBMIT = "submit"
    const val SUCCESS = "success"
    const val SYMBOL = "symbol"

    const val TAX_PAYER = "tax_payer"
    const val THREE = "three"
    const val TICKER = "ticker"
    const val TICKERS = "tickers"
    const val TIER = "tier"
    const val TIERS = "tiers"
    /**
     * The three tier statuses appear in name order: one, three, two. TIER and TIERS are the plain
     * singular and plural entries.
     */
    const val TIER_ONE_STATUS = "tier_one_status"
    const val TIER_THREE_STATUS = "tier_three_status"
    const val TIER_TWO_STATUS = "tier_two_status"
    const val TIME = "time"
    const val TIMEFRAME = "timeframe"
    const val TIMESTAMP = "timestamp"
    const val TIMEZONE = "timezone"
    const val TO = "to"
    const val TOKEN = "token"
    const val TOTAL = "total"
    const val TOTAL_PAGE = "total_page"
    const val TOTP = "totp"
    const val TOTP_URL = "totp_url"
    const val TO_ADDRESS = "to_address"
    const val TRADABLE = "tradable"
    const val TRADE = "trade"
    const val TRADES = "trades"
    const val TRADE_ID = "trade_id"
    const val TRADING_PAIR = "trading_pair"
    const val TRADING_PAIRS = "trading_pairs"
    const val TRADING_PAIR_ID = "trading_pair_id"
    const val TRAILING_FIAT_STOP = "trailing_fiat_stop"
    const val TRAILING_PERCENT_STOP = "trailing_percent_stop"
    const val TRANSFER = "transfer"
    const val TRIGGERED = "triggered"
    const val TWO = "two"
    /**
     * TWO_FA gives 2fa, with the digit first in the value even though the name spells the number
     * out.
     */
    const val TWO_FA = "2fa"
    const val TX = "tx"
    /**
     * TXHASH gives txhash and TX_HASH gives tx_hash. They differ only by the underscore and are
     * two distinct strings.
     */
    const val TXHASH = "txhash"
    /**
     * Thirteen transaction statuses carry the tx_ prefix, from tx_approved to tx_unexpected. Four
     * of them start with tx_pending: the plain one and three variants waiting on two-factor auth,
     * approval or email auth.
     */
    const val TX_APPROVED = "tx_approved"
    const val TX_CANCELLED = "tx_cancelled"
    const val TX_CONFIRMED = "tx_confirmed"
    const val TX_HASH = "tx_hash"
    const val TX_INVALID = "tx_invalid"
    const val TX_PENDING = "tx_pending"
    /**
     * This name abbreviates two-factor as 2FA, but the value spells it out:
     * tx_pending_two_factor_auth. It sorts before TX_PENDING_APPROVAL because the digit in its
     * name comes before capital letters.
     */
    const val TX_PENDING_2FA_AUTH = "tx_pending_two_factor_auth"
    const val TX_PENDING_APPROVAL = "tx_pending_approval"
    const val TX_PENDING_EMAIL_AUTH = "tx_pending_email_auth"
    const val TX_PROCESSING = "tx_processing"
    const val TX_REJECTED = "tx_rejected"
    const val TX_SENT = "tx_sent"
    const val TX_TIMEOUT = "tx_timeout"
    const val TX_UNEXPECTED = "tx_unexpected"
    const val TYPE = "type"

    const val UNDERSTAND = "understand"
    const val UNDERSTAND_DERIVATIVE = "understand_derivative"
    const val UNDERSTAND_RISK = "understand_risk"
    const val UPDATE = "update"
    const val UPDATED_AT = "updated_at"
    const val USD = "usd"
    const val USD_ESTIMATION = "usd_estimation"
    const val USD_VALUE = "usd_value"
    const val USER_ID = "user_id"
    const val USE_COB_AS_FEE = "use_cob_as_fee"

    const val VALUE = "value"
    const val VERIFIED = "verified"
    const val VOLUME = "volume"
    /**
     * This name ends in a lowercase h, unlike HIGH_24H and the others. The value still follows
     * their pattern and puts the number first: 24h_volume.
     */
    const val VOLUME_24h = "24h_volume"

    const val WALLET = "wallet"
    const val WALLET_TYPE = "wallet_type"
    const val WARNING = "warning"
    /**
     * Singular and plural entries such as WITHDRAWAL and WITHDRAWALS, or WITHDRAWAL_ADDRESS and
     * WITHDRAWAL_ADDRESSES, are separate strings. Lowercasing the name of each gives its own
     * value.
     */
    const val WITHDRAWAL = "withdrawal"
    const val WITHDRAWALS = "withdrawals"
    const val WITHDRAWAL_ADDRESS = "withdrawal_address"
    const val WITHDRAWAL_ADDRESSES = "withdrawal_addresses"
    const val WITHDRAWAL_FEE = "withdrawal_fee"
    const val WITHDRAWAL_FROZEN = "withdrawal_frozen"
    const val WITHDRAWAL_ID = "withdrawal_id"
    const val WITHDRAWAL_LIMIT = "withdrawal_limit"
    const val WITHDRAWAL_TYPE = "withdrawal_type"
    /**
     * The four withdrawal types mirror the deposit types with the withdrawal_type_ prefix. Three
     * suffixes match the deposit set. The fourth is internal_withdrawal in place of
     * internal_deposit.
     */
    const val WITHDRAWAL_TYPE_BLOCKCHAIN = "withdrawal_type_blockchain"
    const val WITHDRAWAL_TYPE_INTERNAL_TRANSFER = "withdrawal_type_internal_transfer"
    const val WITHDRAWAL_TYPE_INTERNAL_WITHDRAWAL = "withdrawal_type_internal_withdrawal"
    const val WITHDRAWAL_TYPE_IOTA = "withdrawal_type_iota"
    const val WITHDRAWAL_WALLET_ID = "withdrawal_wallet_id"
    /**
     * WITHDRAWN, the last entry, gives withdrawn. It is separate from the daily and monthly
     * entries whose values end in _withdrawn.
     */
    const val WITHDRAWN = "withdrawn"

}
