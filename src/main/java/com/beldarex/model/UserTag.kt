/*
 * Maps the JSON tag strings for user permissions, groups, rate-limit levels and test levels to
 * constants. Gson reads any string not listed here as null instead of failing.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class UserTag {
    @SerializedName("allow_batch_trading") AllowBatchTrading,
    @SerializedName("allow_funding") AllowFunding,
    @SerializedName("allow_margin") AllowMargin,
    @SerializedName("group_beldarex_employee") GroupBeldarexEmployee,
    @SerializedName("group_test") GroupTest,
    @SerializedName("rate_limit_level1") RateLimitLevel1,
    @SerializedName("rate_limit_level2") RateLimitLevel2,
    @SerializedName("rate_limit_level3") RateLimitLevel3,
    @SerializedName("test_level1") TestLevel1,
    @SerializedName("test_level2") TestLevel2,
    @SerializedName("withdrawal_level1") WithdrawalLevel1
}
