/*
 * Holds one order's details as a value; prices and sizes stay as strings, while status, event,
 * side and source use enums.
 */
package com.beldarex.model

/**
 * Being a data class, equality and copy cover every constructor field; type is the only var, so it
 * can be reassigned.
 */
data class OrdersObject(val orderId: String,
                        val timestamp: Long,
                        val completedAt: String? = null,
                        val tradingPairId: String?,
                        val status: State,
                        val event: OrdersEvent,
                        val side: Side,
                        var type: Type? = null,
                        val price: String = "0",
                        val eqPrice: String,
                        val size: String,
                        val filled: String = "0",
                        val stopPrice: String? = null,
                        val trailingDistance: String? = null,
                        val source: Source)
