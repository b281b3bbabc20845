/*
 * Kinds of source of funds: Gson maps each snake_case JSON value to a constant, and displayTextRes
 * gives the string resource shown for it.
 */
package com.beldarex.model

import com.beldarex.exchange.R

import com.google.gson.annotations.SerializedName

//type of source of funds
enum class SourceAndUseOfFundsType(val displayTextRes: Int) {
    /**
     * Each serialized name is its constant name in lowercase, so name().lowercase() yields the
     * same string.
     */
    @SerializedName("source_and_use_of_funds_occupation")
    SOURCE_AND_USE_OF_FUNDS_OCCUPATION(R.string.exchange_kyc_Upload_employment_or_business_owner),
    @SerializedName("source_and_use_of_funds_investments")
    SOURCE_AND_USE_OF_FUNDS_INVESTMENTS(R.string.exchange_kyc_Upload_invenstment),
    @SerializedName("source_and_use_of_funds_inheritance")
    SOURCE_AND_USE_OF_FUNDS_INHERITANCE(R.string.exchange_kyc_Upload_inheritance),
    @SerializedName("source_and_use_of_funds_mining")
    SOURCE_AND_USE_OF_FUNDS_MINING(R.string.exchange_kyc_Upload_crypto_mining),
    @SerializedName("source_and_use_of_funds_other")
    SOURCE_AND_USE_OF_FUNDS_OTHER(R.string.exchange_kyc_Upload_others)
}
