/*
 * Parses a JSON string, takes its top-level result object and maps it with a new Gson into
 * Response.ExchangeRate. Other top-level fields are ignored.
 */
package app.api

import com.beldarex.model.Response
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.functions.Function
import java.io.StringReader

object ExchangeRateParser : Function<String, Response.ExchangeRate> {

    override fun apply(jsonString: String): Response.ExchangeRate {

        val result = JsonParser().parse(StringReader(jsonString))
                .asJsonObject.get("result")

        return Gson().fromJson(result, Response.ExchangeRate::class.java)
    }

}
