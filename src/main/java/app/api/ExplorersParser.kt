/*
 * Reads result.explorers from a JSON string and copies each entry into a new map, key to value as
 * a string, in the object's entry order. Each value must be a JSON primitive that can be read as a
 * string.
 */
package app.api

import com.google.gson.JsonParser
import io.reactivex.functions.Function
import java.io.StringReader

object ExplorersParser : Function<String, Map<String, String>> {

    override fun apply(jsonString: String): Map<String, String> {

        JsonParser().parse(StringReader(jsonString))
                .asJsonObject.get("result")
                .asJsonObject.get("explorers")
                .asJsonObject.run {

            val list = mutableMapOf<String, String>()

            entrySet().forEach { entry ->
                list[entry.key] = entry.value.asString
            }

            return list
        }

    }


}
