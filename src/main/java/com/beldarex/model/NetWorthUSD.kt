/*
 * Nine US-dollar net-worth brackets that ascend by ordinal. Gson maps each one from a
 * net_worth_usd_level_* string, while displayText holds the readable range.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class NetWorthUSD(val displayText: String) {
  @SerializedName("net_worth_usd_level_one") LEVEL_ONE("0-20,000"),
  @SerializedName("net_worth_usd_level_two") LEVEL_TWO("20,001-50,000"),
  @SerializedName("net_worth_usd_level_three") LEVEL_THREE("50,001-100,000"),
  @SerializedName("net_worth_usd_level_four") LEVEL_FOUR("100,001-250,000"),
  @SerializedName("net_worth_usd_level_five") LEVEL_FIVE("250,001-500,000"),
  @SerializedName("net_worth_usd_level_six") LEVEL_SIX("500,001-1,000,000"),
  @SerializedName("net_worth_usd_level_seven") LEVEL_SEVEN("1,000,001-3,000,000"),
  @SerializedName("net_worth_usd_level_eight") LEVEL_EIGHT("3,000,001-5,000,000"),
  /**
   * The brackets meet without gaps, for example LEVEL_THREE ends at 100,000 and LEVEL_FOUR starts
   * at 100,001, and this last one is open-ended.
   */
  @SerializedName("net_worth_usd_level_nine") LEVEL_NINE("> 5,000,000")
}
