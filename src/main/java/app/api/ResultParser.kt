/*
 * Parses a JSON string, takes its "result" member and deserializes it with Gson into a list of
 * Version. Input that is not a JSON object throws.
 */
package app.api

import com.beldarex.model.Response
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.functions.Function

object ResultParser : Function<String, List<Response.Version>> {
    override fun apply(json: String): List<Response.Version> =
            Gson().fromJson(JsonParser().parse(json).asJsonObject.get("result"), VersionListToken().type) as List<Response.Version>
}
