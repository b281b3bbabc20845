/*
 * Turns a JSON reply whose "result" is an array of strings into a list of those strings, in array
 * order.
 */
package com.beldarex.api

import com.google.gson.JsonParser
import io.reactivex.functions.Function

internal object StringListParser : Function<String, List<String>> {

    override fun apply(it: String): List<String> {
        return parseStringList(it)
    }

    private fun parseStringList(it: String): List<String> {
        // Throws if result is absent or is not an array.
        return JsonParser().parse(it).asJsonObject.get("result").asJsonArray.map {
            it.asString
        }.toList()
    }
}
