/*
 * Decodes a loan sent as a positional JSON array into a Response.Loan for Gson, filling a new Loan
 * in place. Non-array input gives null. The three time slots may be JSON null, but the text slots
 * and the flag may not. The state and side enums are passed to the context.
 */
package com.beldarex.api

import com.beldarex.model.LoanState
import com.beldarex.model.Response
import com.beldarex.model.Side
import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.bool
import com.github.salomonbrys.kotson.long
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

class UserLoanDeserializer : JsonDeserializer<Response.Loan> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): Response.Loan? {
        return if (json.isJsonArray) {
            Response.Loan().apply {
                id = json.array.get(0).string
                // A JSON null leaves timestamp null; otherwise the element must hold a number.
                timestamp = if (json.array.get(1).isJsonNull) null else json.array.get(1).long
                // Unlike the other two times, willCloseAt is wrapped in a Date, which treats the
                // number as milliseconds since the epoch.
                willCloseAt = if (json.array.get(2).isJsonNull) null else Date(json.array.get(2).long)
                completedAt = if (json.array.get(3).isJsonNull) null else json.array.get(3).long
                currency = json.array.get(4).string
                state = context.deserialize(json.array.get(5), LoanState::class.java)
                // index 6 is not read
                interestRate = json.array.get(7).string
                size = json.array.get(8).string
                period = json.array.get(9).string
                // bool needs a JSON boolean here, and the array must reach index 11 for side.
                autoRefund = json.array.get(10).bool
                side = context.deserialize(json.array.get(11), Side::class.java)
            }
        } else null
    }
}
