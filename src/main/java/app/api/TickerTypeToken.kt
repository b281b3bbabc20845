/*
 * Captures the generic type Response.Ticker so Gson can deserialize into it.
 */
package app.api

import com.beldarex.model.Response
import com.google.gson.reflect.TypeToken

internal class TickerTypeToken : TypeToken<Response.Ticker>()
