package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * Several wire names differ from constant names and use hyphens, so BOOK serializes as order-book
 * and LOAN_TICKER as loan-ticker.
 */
enum class FeedType {

    /** Order type. */
    @SerializedName("order")
    ORDER,

    /** Trade type. */
    @SerializedName("trade")
    TRADE,

    /** Order-book type. */
    @SerializedName("order-book")
    BOOK,

    /** Funding-book type. */
    @SerializedName("funding-book")
    FUNDINGBOOK,

    /** Loan type. */
    @SerializedName("loan")
    LOAN,

    /** Funding type. */
    @SerializedName("funding")
    FUNDING,

    /** Ticker type. */
    @SerializedName("ticker")
    TICKER,

    /** Candle type. */
    @SerializedName("candle")
    CANDLE,

    /** Loan ticker type. */
    @SerializedName("loan-ticker")
    LOAN_TICKER,

    /** Loan update type. */
    @SerializedName("loan-update")
    LOAN_UPDATE
}
