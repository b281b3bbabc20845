package app.api

import com.google.gson.JsonParser
import io.reactivex.functions.Function
import java.io.StringReader

/**
 * Reads result.precisions as strings in array order, then copies them into a list.
 */
object PrecisionsParser : Function<String, List<String>> {

    override fun apply(jsonString: String): List<String> {

        JsonParser().parse(StringReader(jsonString))
                .asJsonObject.get("result")
                .asJsonObject.get("precisions")
                .asJsonArray.run {
            return map { it.asString }.toList()
        }
    }

}
