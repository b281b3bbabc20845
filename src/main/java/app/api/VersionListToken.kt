/*
 * Gson type token that captures List of Version, used by ResultParser.
 */
package app.api

import com.beldarex.model.Response
import com.google.gson.reflect.TypeToken

class VersionListToken : TypeToken<List<Response.Version>>()
