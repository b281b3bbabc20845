/*
 * Pulls result.size out of a JSON response body as a string. For example, {"result":{"size":0.25}}
 * yields "0.25", and a missing result or size makes the call fail.
 */
package app.api

import com.github.salomonbrys.kotson.get
import com.google.gson.JsonParser
import io.reactivex.functions.Function
import java.io.StringReader

object JsonSizeMapper : Function<String, String> {
    override fun apply(json: String): String {
        val element = JsonParser().parse(StringReader(json))
        val resultElement = element.asJsonObject["result"]

        return resultElement["size"].asString
    }
}
