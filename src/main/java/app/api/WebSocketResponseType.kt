/*
 * Gson type token for a WebSocket response with any header subtype, kept past erasure.
 */
package app.api

import com.beldarex.model.WebSocketResponse
import com.beldarex.model.WebSocketResponseHeader
import com.google.gson.reflect.TypeToken

class WebSocketResponseType : TypeToken<WebSocketResponse<out WebSocketResponseHeader>>()
