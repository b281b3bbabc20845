package app.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.functions.Function
import java.io.StringReader

/**
 * The GeoIP body is a bare JSON object; anything else throws.
 */
class GeoIpMapper1 : Function<String, JsonObject> {
    override fun apply(json: String): JsonObject =
            JsonParser().parse(StringReader(json)).asJsonObject
}
