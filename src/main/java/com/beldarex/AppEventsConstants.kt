package com.beldarex

import com.google.gson.annotations.SerializedName

class AppEventsConstants {

    companion object {}

    /**
     * Gson reads and writes these as the lowercase names in SerializedName.
     */
    enum class VerificationMethod {
        @SerializedName(value = "none")
        NONE,
        @SerializedName(value = "sms")
        SMS,
        @SerializedName(value = "google_auth")
        GOOGLE_AUTH
    }

    /**
     * Where a trading pair was picked; Gson writes these as the lowercase names in SerializedName.
     */
    enum class Source {
        @SerializedName(value = "dropdown")
        Dropdown,
        @SerializedName(value = "order")
        Order,
        @SerializedName(value = "search")
        Search
    }
}
