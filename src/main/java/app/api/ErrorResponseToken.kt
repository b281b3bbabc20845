/*
 * Gson type token that captures the ErrorResponse type for deserialization.
 */
package app.api

import com.beldarex.model.ErrorResponse
import com.google.gson.reflect.TypeToken

class ErrorResponseToken : TypeToken<ErrorResponse>()
