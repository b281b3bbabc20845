/*
 * Parses a JSON object and returns its "result" array as strings, so {"result":["a","b"]} gives
 * ["a","b"]. Input with a missing or non-array result throws.
 */
package app.api

import com.google.gson.JsonParser
import io.reactivex.functions.Function
import java.io.StringReader

public object JsonResultParser : Function<String, Any> {
    override fun apply( s:String ):MutableList<String>{
        val service = JsonParser()
        val result = service.parse(StringReader(s)).getAsJsonObject().get("result").getAsJsonArray()
            .map { it.getAsString() }
        return result.toMutableList()
    }
}
