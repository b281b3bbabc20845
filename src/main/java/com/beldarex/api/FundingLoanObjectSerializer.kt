/*
 * A Gson deserializer that maps a twelve-element JSON array onto a FundingLoanObject by position.
 * Element 1 is read as a long. The three timestamps at 2 to 4 become null when the JSON value is
 * null. State and side are delegated to the Gson context.
 */
package com.beldarex.api

import com.beldarex.model.FundingLoanObject
import com.beldarex.model.LoanState
import com.beldarex.model.Side
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FundingLoanObjectSerializer : JsonDeserializer<FundingLoanObject> {
    override fun deserialize(json: JsonElement?,
                             type: Type?,
                             context: JsonDeserializationContext): FundingLoanObject? {
        // Null or non-array input returns null instead of throwing.
        if (json != null && json.isJsonArray) {
            // Element 4 is read as a string while elements 2 and 3 are read as longs. Elements 5
            // and 11 use whatever adapters the context has registered for LoanState and Side.
            return FundingLoanObject(
                    json.asJsonArray.get(0).asString,
                    json.asJsonArray.get(1).asLong,
                    /*open_at*/ if (json.asJsonArray.get(2).isJsonNull) null else json.asJsonArray.get(2).asLong,
                    /*active_at*/ if (json.asJsonArray.get(3).isJsonNull) null else json.asJsonArray.get(3).asLong,
                    /*settled_at*/ if (json.asJsonArray.get(4).isJsonNull) null else json.asJsonArray.get(4).asString,
                    context.deserialize(json.asJsonArray.get(5), LoanState::class.java),
                    /*currency*/ json.asJsonArray.get(6).asString,
                    /*rate*/ json.asJsonArray.get(7).asString,
                    /*amount*/ json.asJsonArray.get(8).asString,
                    /*use*/ json.asJsonArray.get(9).asString,
                    /*use_remaining*/ json.asJsonArray.get(10).asBoolean,
                    context.deserialize(json.asJsonArray.get(11), Side::class.java)
            )

        } else {
            return null
        }
    }
}
