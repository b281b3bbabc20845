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
     * returning null.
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
        // order.
        val orderObject: OrdersObject? = when (header.orderType) {
            OrderType.Market -> {
                val id = data[0].string
                val timestamp = data[1].long
                // Price may be JSON null and maps to a Kotlin null; the other string fields use
                // string, which does not accept null.
                val price = data[2].nullString
                val size = data[3].string
                val state = context.deserialize<State>(data[4], State::class.java)
                val orderEvent = context.deserialize<OrdersEvent>(data[5], OrdersEvent::class.java)
                val side = context.deserialize<Side>(data[6], Side::class.java)
                // Market and TrailingStop carry the filled size at index 7, shifting average
                // price, fee and fee currency one slot later than in the other layouts.
                val filledSize = data[7].string
                val averagePrice = data[8].string
                val fee = data[9].string
                val feeCurrency = data[10].string
                val source = context.deserialize<Source>(data[11], Source::class.java)

                OrdersObject(id = id,
                        timestamp = timestamp,
                        price = price,
                        size = size,
                        state = state,
                        event = orderEvent,
                        side = side,
                        filled = filledSize,
                        averagePrice = averagePrice,
                        fee = fee,
                        feeCurrency = feeCurrency,
                        source = source,
                        orderType = header.orderType
                )
            }

            // Limit has no filled size, so average price sits at index 7 and source at index 10.
            OrderType.Limit -> {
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
                val source = context.deserialize<Source>(data[10], Source::class.java)

                OrdersObject(id = id,
                        timestamp = timestamp,
                        price = price,
                        size = size,
                        state = state,
                        event = orderEvent,
                        side = side,
                        averagePrice = averagePrice,
                        fee = fee,
                        feeCurrency = feeCurrency,
                        source = source,
                        orderType = header.orderType
                )
            }

            OrderType.StopLimit -> {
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
                // elementAtOrNull returns null only when the array is shorter than 11 entries;
                // source is still read from index 11.
                val trigPrice = data.elementAtOrNull(10)?.string
                val source = context.deserialize<Source>(data[11], Source::class.java)

                OrdersObject(id = id,
                        timestamp = timestamp,
                        price = price,
                        size = size,
                        state = state,
                        event = orderEvent,
                        side = side,
                        averagePrice = averagePrice,
                        fee = fee,
                        feeCurrency = feeCurrency,
                        stopPrice = trigPrice,
                        source = source,
                        orderType = header.orderType
                )
            }

            OrderType.TrailingStop -> {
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
                // 12.
                val trigPrice = data.elementAtOrNull(11)?.string
                val source = context.deserialize<Source>(data[12], Source::class.java)

                OrdersObject(id = id,
                        timestamp = timestamp,
                        price = price,
                        size = size,
                        state = state,
                        event = orderEvent,
                        side = side,
                        filled = filledSize,
                        averagePrice = averagePrice,
                        fee = fee,
                        feeCurrency = feeCurrency,
                        stopPrice = trigPrice,
                        source = source,
                        orderType = header.orderType
                )
            }

            // Stop and TrailingStopLimit share one layout, which adds a rebate after the trigger
            // price.
            OrderType.Stop, OrderType.TrailingStopLimit -> {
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
                // Unlike the StopLimit case, the trigger price is read by plain indexing, so it
                // must be present here.
                val trigPrice = data.array[10].string
                val rebate = data[11].string
                // Source is taken from the final element, so any entries after the rebate are
                // skipped rather than shifting this read.
                val source = context.deserialize<Source>(data.last(), Source::class.java)

                 OrdersObject(id = id,
                        timestamp = timestamp,
                        price = price,
                        size = size,
                        state = state,
                        event = orderEvent,
                        side = side,
                        averagePrice = averagePrice,
                        fee = fee,
                        feeCurrency = feeCurrency,
                        stopPrice = trigPrice,
                        rebate = rebate,
                        source = source,
                        orderType = header.orderType
                )
            }

            else -> null
        }

        // The header is returned even when orderObject is null.
        return WebSocketOrderResponse(header, orderObject)
    }
}
