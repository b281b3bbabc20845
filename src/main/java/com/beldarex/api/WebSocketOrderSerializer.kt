package com.beldarex.api

import com.beldarex.model.OrdersEvent
import com.beldarex.model.OrdersObject
import com.beldarex.model.Side
import com.beldarex.model.Source
import com.beldarex.model.State
import com.beldarex.model.WebSocketOrderResponse
import com.beldarex.model.WebSocketResponseHeader
import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.long
import com.github.salomonbrys.kotson.nullString
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import com.beldarex.model.Type as OrderType

/**
 * Gson deserializer for order pushes over the WebSocket: "h" carries the header, and "d" carries
 * an order whose array layout depends on the header's order type.
 */
class WebSocketOrderSerializer : JsonDeserializer<WebSocketOrderResponse> {

    /**
     * A "d" array shorter than its type's layout fails on indexed access, which throws rather than
     * returning null. Amounts and prices are strings; completed-at is the epoch milliseconds as a
     * string.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): WebSocketOrderResponse? {

        // Input that is not a JSON object yields null instead of a response.
        if (!json.isJsonObject) return null

        // Deserialized through the context, so any adapter registered for the header type applies;
        // its orderType selects the layout below.
        val header = context.deserialize<WebSocketResponseHeader>(json["h"], WebSocketResponseHeader::class.java)
        // "d" holds the order fields as a positional array whose layout depends on the order type
        val data = json["d"].array

        // Order types with no case here still produce a response, holding the header and a null
        // order. Every layout starts with id, timestamp, completed-at time (JSON null while the
        // order is open), trading pair id, state, event and side, and ends with source.
        val orderObject: OrdersObject? = when (header.orderType) {
            OrderType.MARKET -> {
                val id = data[0].string
                val timestamp = data[1].long
                val completedAt = data[2].nullString
                val tradingPairId = data[3].nullString
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                // Market orders have no price of their own, so the average price sits at index 7
                // and everything after it one slot earlier than in the limit layouts.
                val averagePrice = data[7].string
                val size = data[8].string
                val filledSize = data[9].string
                val source = context.deserialize<Source>(data[10], Source::class.java)

                OrdersObject(orderId = id,
                        timestamp = timestamp,
                        completedAt = completedAt,
                        tradingPairId = tradingPairId,
                        status = state,
                        event = orderEvent,
                        side = side,
                        type = header.orderType,
                        eqPrice = averagePrice,
                        size = size,
                        filled = filledSize,
                        source = source
                )
            }

            // Limit carries its price at index 7, so the average price moves to index 8 and source
            // to index 11.
            OrderType.LIMIT -> {
                val id = data[0].string
                val timestamp = data[1].long
                val completedAt = data[2].nullString
                val tradingPairId = data[3].nullString
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                val price = data[7].string
                val averagePrice = data[8].string
                val size = data[9].string
                val filledSize = data[10].string
                val source = context.deserialize<Source>(data[11], Source::class.java)

                OrdersObject(orderId = id,
                        timestamp = timestamp,
                        completedAt = completedAt,
                        tradingPairId = tradingPairId,
                        status = state,
                        event = orderEvent,
                        side = side,
                        type = header.orderType,
                        price = price,
                        eqPrice = averagePrice,
                        size = size,
                        filled = filledSize,
                        source = source
                )
            }

            // Same as Limit, with the trigger price after the filled size and source at index 12.
            OrderType.LIMIT_STOP -> {
                val id = data[0].string
                val timestamp = data[1].long
                val completedAt = data[2].nullString
                val tradingPairId = data[3].nullString
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                val price = data[7].string
                val averagePrice = data[8].string
                val size = data[9].string
                val filledSize = data[10].string
                val trigPrice = data[11].nullString
                val source = context.deserialize<Source>(data[12], Source::class.java)

                OrdersObject(orderId = id,
                        timestamp = timestamp,
                        completedAt = completedAt,
                        tradingPairId = tradingPairId,
                        status = state,
                        event = orderEvent,
                        side = side,
                        type = header.orderType,
                        price = price,
                        eqPrice = averagePrice,
                        size = size,
                        filled = filledSize,
                        stopPrice = trigPrice,
                        source = source
                )
            }

            // The trailing stops use the Stop layout and add the trailing distance before source.
            OrderType.TRAILING_FIAT_STOP, OrderType.TRAILING_PERCENT_STOP -> {
                val id = data[0].string
                val timestamp = data[1].long
                val completedAt = data[2].nullString
                val tradingPairId = data[3].nullString
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                val averagePrice = data[7].string
                val size = data[8].string
                val filledSize = data[9].string
                val trigPrice = data[10].nullString
                val trailingDistance = data[11].nullString
                val source = context.deserialize<Source>(data[12], Source::class.java)

                OrdersObject(orderId = id,
                        timestamp = timestamp,
                        completedAt = completedAt,
                        tradingPairId = tradingPairId,
                        status = state,
                        event = orderEvent,
                        side = side,
                        type = header.orderType,
                        eqPrice = averagePrice,
                        size = size,
                        filled = filledSize,
                        stopPrice = trigPrice,
                        trailingDistance = trailingDistance,
                        source = source
                )
            }

            // Stop (a market stop) has no price of its own: Market's layout with the trigger price
            // after the filled size. Source is taken from the final element, so any entries after
            // the trigger price are skipped rather than shifting this read.
            OrderType.STOP -> {
                val id = data[0].string
                val timestamp = data[1].long
                val completedAt = data[2].nullString
                val tradingPairId = data[3].nullString
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                val averagePrice = data[7].string
                val size = data[8].string
                val filledSize = data[9].string
                val trigPrice = data[10].nullString
                val source = context.deserialize<Source>(data.last(), Source::class.java)

                 OrdersObject(orderId = id,
                        timestamp = timestamp,
                        completedAt = completedAt,
                        tradingPairId = tradingPairId,
                        status = state,
                        event = orderEvent,
                        side = side,
                        type = header.orderType,
                        eqPrice = averagePrice,
                        size = size,
                        filled = filledSize,
                        stopPrice = trigPrice,
                        source = source
                )
            }

            else -> null
        }

        // The header is returned even when orderObject is null.
        return WebSocketOrderResponse(header, orderObject)
    }
}
