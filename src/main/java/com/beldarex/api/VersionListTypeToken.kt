/*
 * Captures List<Response.Version> as a runtime type for Gson.
 */
package com.beldarex.api

import com.beldarex.model.Response
import com.google.gson.reflect.TypeToken

class VersionListTypeToken : TypeToken<List<Response.Version>>()
