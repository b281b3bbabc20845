/*
 * Parses a raw JSON reply into a list of versions by binding the element under "result" with Gson.
 */
package com.beldarex.api

import com.beldarex.model.Response
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.functions.Function

internal object VersionListParser : Function<String, List<Response.Version>> {

    override fun apply(it: String): List<Response.Version> {
        return parseVersions(it)
    }

    private fun parseVersions(it: String): List<Response.Version> {
        val version = JsonParser().parse(it).asJsonObject.get("result")
        // The type token carries the full generic list type, which a plain class literal would
        // lose to erasure.
        return Gson().fromJson(version, VersionListTypeToken().type)
    }
}
