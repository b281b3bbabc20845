/*
 * Describes one funding loan entry, with its values as strings plus a maker side.
 */
package com.beldarex.model

data class FundingLoanItem(
    val id: String,
    val period: String,
    val time: String,
    val amount: String,
    val rate: String,
    val makerSide: Side
)
