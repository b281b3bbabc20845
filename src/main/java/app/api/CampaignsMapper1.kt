package app.api

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import io.reactivex.functions.Function
import java.io.StringReader

/**
 * The campaigns body is a bare JSON array; anything else throws.
 */
class CampaignsMapper1 : Function<String, JsonArray> {
    override fun apply(json: String): JsonArray =
            JsonParser().parse(StringReader(json)).asJsonArray
}
