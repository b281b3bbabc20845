package app.api

import com.google.gson.JsonParser
import io.reactivex.functions.Function
import kotlin.collections.CollectionsKt
import java.io.StringReader

/**
 * Reads result.precisions as strings in array order, then passes the list to CollectionsKt.g.
 */
object PrecisionsParser : Function<String, List<String>> {

    override fun apply(jsonString: String): List<String> {

        JsonParser().parse(StringReader(jsonString))
                .asJsonObject.get("result")
                .asJsonObject.get("precisions")
                .asJsonArray.run {
            return CollectionsKt.g(map { it.asString })
        }
    }

}
