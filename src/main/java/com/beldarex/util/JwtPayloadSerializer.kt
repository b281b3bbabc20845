/*
 * Gson deserializer that turns a JSON string holding a JWT into a JwtPayload: it Base64url-decodes
 * the second dot-separated segment as UTF-8, parses it with a Gson whose Date fields are built
 * from a long of milliseconds, and stores the raw token on the result.
 */
package com.beldarex.util

import android.util.Base64
import com.beldarex.model.JwtPayload
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Date

class JwtPayloadSerializer : JsonDeserializer<JwtPayload> {

    override fun deserialize(element: JsonElement, type: Type?, context: JsonDeserializationContext?): JwtPayload? {
        val jwtString = element.asString
        val splitJwt = jwtString.split(".")
        var jwtPayload: JwtPayload? = null
        // With no second segment, for example "abc", nothing is parsed and null is returned.
        splitJwt.getOrNull(1)?.let {
            val json = String(Base64.decode(it, Base64.URL_SAFE),
                    Charset.forName("UTF-8"))
            val gson = GsonBuilder().apply {
                registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, _, _ ->
                    Date(json.asJsonPrimitive.asLong)
                })
            }.create()

            jwtPayload = gson.fromJson<JwtPayload>(json)
            jwtPayload?.jwt = element.asString
        }

        return jwtPayload
    }
}
