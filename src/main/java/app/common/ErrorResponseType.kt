/*
 * TypeToken subclass that captures ErrorResponse as a type for Gson deserialization.
 */
package app.common

import com.beldarex.model.ErrorResponse
import com.google.gson.reflect.TypeToken

class ErrorResponseType : TypeToken<ErrorResponse>() {
}
