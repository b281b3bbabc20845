/*
 * Represents one funding book row, with its amounts kept as strings.
 */
package com.beldarex.model

data class FundingBookItem(
    val rate: String,
    val amount: String,
    val total: String,
    val period: String,
    val depth: Int,
    val side: Side,
    val hasMyFundingOrder: Boolean
)
