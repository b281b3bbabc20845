/*
 * Gives six investment bands; Gson maps each one by its SerializedName string, and displayText
 * carries the range label, so the JSON value never holds the numbers.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class ExpectedLevelOfInvestment(val displayText: String) {
    @SerializedName("expected_level_of_investment_level_one")
    LEVEL_ONE("0-5,000"),
    @SerializedName("expected_level_of_investment_level_two")
    LEVEL_TWO("5,001-10,000"),
    @SerializedName("expected_level_of_investment_level_three")
    LEVEL_THREE("10,001-20,000"),
    @SerializedName("expected_level_of_investment_level_four")
    LEVEL_FOUR("20,001-50,000"),
    @SerializedName("expected_level_of_investment_level_five")
    LEVEL_FIVE("50,001-100,000"),
    /**
     * The top band has no upper limit and covers everything above LEVEL_FIVE's bound of 100,000.
     */
    @SerializedName("expected_level_of_investment_level_six")
    LEVEL_SIX("> 100,000")
}
