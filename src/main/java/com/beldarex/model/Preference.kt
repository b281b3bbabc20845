package com.beldarex.model

import com.google.gson.annotations.SerializedName

// User's preferences
class Preference(@SerializedName("chart")
                 val chart: String? = null,
                 @SerializedName("favorite_pairs")
                 val favoritePairs: String? = null,
                 @SerializedName("language")
                 val language: String? = null,
                 @SerializedName("push_notification")
                 val pushNotification: String? = null,
                 @SerializedName("seen_announcements")
                 val seenAnnouncements: String? = null,
                 @SerializedName("seen_campaigns")
                 val seenCampaigns: String? = null,
                 @SerializedName("seen_tutorials")
                 val seenTutorials: String? = null,
                 @SerializedName("theme")
                 val theme: String? = null,
                 @SerializedName("trading_pair")
                 val tradingPair: String? = null,
                 @SerializedName("use_cob_as_fee")
                 val useCobAsFee: String? = null)
