/*
 * Gives Gson the full generic type for parsing WebSocket order responses.
 */
package app.api

import com.beldarex.model.WebSocketOrderResponse
import com.google.gson.reflect.TypeToken

class WebSocketOrderResponseType : TypeToken<WebSocketOrderResponse>()
