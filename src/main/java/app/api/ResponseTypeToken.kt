/*
 * Gson TypeToken subclass that keeps the type ErrorResponse available at runtime for
 * deserialization.
 */
package app.api

import com.beldarex.model.ErrorResponse
import com.google.gson.reflect.TypeToken

internal class ResponseTypeToken : TypeToken<ErrorResponse>()
