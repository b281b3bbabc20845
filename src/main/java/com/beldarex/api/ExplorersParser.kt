/*
 * Reads the "explorers" object nested inside a JSON reply's "result" and copies its members into a
 * string-to-string map.
 */
package com.beldarex.api

import com.google.gson.JsonParser
import io.reactivex.functions.Function

internal object ExplorersParser : Function<String, Map<String, String>> {

    override fun apply(it: String): Map<String, String> {
        return parseExplorers(it)
    }

    private fun parseExplorers(it: String): Map<String, String> {
        // A missing level or a non-object at either step throws instead of giving an empty map.
        val explorers = JsonParser().parse(it).asJsonObject.get("result").asJsonObject.get("explorers")
                .asJsonObject.entrySet()

        val map = mutableMapOf<String, String>()

        // Values must be JSON primitives, so {"a":"x"} gives a→x, while an object value makes
        // asString throw.
        explorers.forEach { (key, value) ->
            map[key] = value.asString
        }
        return map
    }
}
