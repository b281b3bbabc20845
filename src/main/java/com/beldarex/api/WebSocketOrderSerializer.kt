/*
 * Decodes an order update frame from a WebSocket feed, a JSON object holding a header under "h"
 * and a positional field array under "d", into a WebSocketOrderResponse. The header is decoded
 * first, and its order type picks which index layout is used to read "d". Strings and the
 * timestamp are read directly with Kotson accessors. State, event, side and source go back through
 * the Gson context so their own adapters apply. Each branch builds an OrdersObject stamped with
 * the header's order type.
 */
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
 * Gson calls this deserializer whenever it is registered for WebSocketOrderResponse and that type
 * is requested.
 */
class WebSocketOrderSerializer : JsonDeserializer<WebSocketOrderResponse> {

    /**
     * Each branch reads its positions in order; an index past the end of "d" throws, and .string
     * on a JSON null throws, so every position read with .string or .long must hold a value.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): WebSocketOrderResponse? {

        // Any input that is not a JSON object, such as an array or primitive, yields null for the
        // whole response instead of a response with a null order.
        if (!json.isJsonObject) return null

        // The header has to decode because its orderType is read straight away to choose the
        // layout of "d".
        val header = context.deserialize<WebSocketResponseHeader>(json["h"], WebSocketResponseHeader::class.java)
        // "d" holds the order fields as a positional array whose layout depends on the order type
        val data = json["d"].array

        // Order types with no case here still produce a response, holding the header and a null
        // order. In every layout the trading pair id and the completed-at time (epoch milliseconds,
        // JSON null while the order is open) come just before the source.
        val orderObject: OrdersObject? = when (header.orderType) {
            OrderType.MARKET -> {
                // Market layout, 14 elements: the filled size at 7 pushes the average price to 8,
                // fee to 9, fee currency to 10, pair id to 11, completed-at to 12 and source to
                // 13.
                val id = data[0].string
                val timestamp = data[1].long
                // The price may be JSON null, for instance when an order has no set price, and is
                // then stored as "0".
                val price = data[2].nullString
                val size = data[3].string
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                val filledSize = data[7].string
                val averagePrice = data[8].string
                val fee = data[9].string
                val feeCurrency = data[10].string
                val tradingPairId = data[11].nullString
                val completedAt = data[12].nullString
                val source = context.deserialize<Source>(data[13], Source::class.java)

                // Only the Market and trailing branches set filled, because only their layouts
                // carry a filled-size position.
                OrdersObject(orderId = id,
                        timestamp = timestamp,
                        price = price ?: "0",
                        size = size,
                        status = state,
                        event = orderEvent,
                        side = side,
                        filled = filledSize,
                        eqPrice = averagePrice,
                        tradingPairId = tradingPairId,
                        completedAt = completedAt,
                        source = source,
                        type = header.orderType
                )
            }

            OrderType.LIMIT, OrderType.FILL_OR_KILL -> {
                // Limit and FillOrKill share a 13-element layout with no filled size, so the
                // average price sits at 7 and the source at 12, one place earlier than in Market.
                val id = data[0].string
                val timestamp = data[1].long
                val price = data[2].nullString
                val size = data[3].string
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                val averagePrice = data[7].string
                val fee = data[8].string
                val feeCurrency = data[9].string
                val tradingPairId = data[10].nullString
                val completedAt = data[11].nullString
                val source = context.deserialize<Source>(data[12], Source::class.java)

                OrdersObject(orderId = id,
                        timestamp = timestamp,
                        price = price ?: "0",
                        size = size,
                        status = state,
                        event = orderEvent,
                        side = side,
                        eqPrice = averagePrice,
                        tradingPairId = tradingPairId,
                        completedAt = completedAt,
                        source = source,
                        type = header.orderType
                )
            }

            OrderType.LIMIT_STOP -> {
                // StopLimit layout: the same as Limit through the fee currency at 9, then the
                // trigger price at 10, pair id at 11, completed-at at 12 and source at 13.
                val id = data[0].string
                val timestamp = data[1].long
                val price = data[2].nullString
                val size = data[3].string
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                val averagePrice = data[7].string
                val fee = data[8].string
                val feeCurrency = data[9].string
                // elementAtOrNull gives a null stop price only when index 10 is past the end, yet
                // the reads after it still need at least 14 elements.
                val trigPrice = data.elementAtOrNull(10)?.string
                val tradingPairId = data[11].nullString
                val completedAt = data[12].nullString
                val source = context.deserialize<Source>(data[13], Source::class.java)

                OrdersObject(orderId = id,
                        timestamp = timestamp,
                        price = price ?: "0",
                        size = size,
                        status = state,
                        event = orderEvent,
                        side = side,
                        eqPrice = averagePrice,
                        stopPrice = trigPrice,
                        tradingPairId = tradingPairId,
                        completedAt = completedAt,
                        source = source,
                        type = header.orderType
                )
            }

            OrderType.TRAILING_FIAT_STOP, OrderType.TRAILING_PERCENT_STOP -> {
                // Both trailing kinds use one 15-element layout, so they share a branch and differ
                // only in the type copied from the header.
                val id = data[0].string
                val timestamp = data[1].long
                val price = data[2].nullString
                val size = data[3].string
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                val filledSize = data[7].string
                val averagePrice = data[8].string
                val fee = data[9].string
                val feeCurrency = data[10].string
                // Same as StopLimit, shifted by one for the filled size: trigger at 11, source at
                // 14.
                val trigPrice = data.elementAtOrNull(11)?.string
                val tradingPairId = data[12].nullString
                val completedAt = data[13].nullString
                val source = context.deserialize<Source>(data[14], Source::class.java)

                OrdersObject(orderId = id,
                        timestamp = timestamp,
                        price = price ?: "0",
                        size = size,
                        status = state,
                        event = orderEvent,
                        side = side,
                        filled = filledSize,
                        eqPrice = averagePrice,
                        stopPrice = trigPrice,
                        tradingPairId = tradingPairId,
                        completedAt = completedAt,
                        source = source,
                        type = header.orderType
                )
            }

            // Stop adds a rebate after the trigger price.
            OrderType.STOP -> {
                // Stop layout: fields 0 to 9 match Limit, then the trigger at 10, the rebate at
                // 11, pair id at 12 and completed-at at 13.
                val id = data[0].string
                val timestamp = data[1].long
                val price = data[2].nullString
                val size = data[3].string
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                val averagePrice = data[7].string
                val fee = data[8].string
                val feeCurrency = data[9].string
                // data is already a JsonArray, so .array returns that same array and this reads
                // position 10 like the other branches.
                val trigPrice = data.array[10].string
                val rebate = data[11].string
                val tradingPairId = data[12].nullString
                val completedAt = data[13].nullString
                // Source is taken from the last element rather than a fixed index. With 15
                // elements that is index 14, right after completed-at at 13. Any extra trailing
                // element would be read as the source instead.
                val source = context.deserialize<Source>(data.last(), Source::class.java)

                 // Fee, fee currency and rebate are read above but are not passed here, so they
                 // only need to be present strings.
                 OrdersObject(orderId = id,
                        timestamp = timestamp,
                        price = price ?: "0",
                        size = size,
                        status = state,
                        event = orderEvent,
                        side = side,
                        eqPrice = averagePrice,
                        stopPrice = trigPrice,
                        tradingPairId = tradingPairId,
                        completedAt = completedAt,
                        source = source,
                        type = header.orderType
                )
            }

            else -> null
        }

        // The header is always returned, even when orderObject is null because the order type had
        // no matching layout.
        return WebSocketOrderResponse(header, orderObject)
    }
}
