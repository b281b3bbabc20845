/*
 * One executed trade, with price and size kept as strings.
 */
package com.beldarex.model

data class TradesObject(
    val tradeId: String,
    val timestamp: Long,
    val price: String,
    val size: String,
    val makerSide: Side
)
