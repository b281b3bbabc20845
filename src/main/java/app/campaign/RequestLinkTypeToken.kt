/*
 * Captures the RequestLink type so Gson can deserialize it by reflection.
 */
package app.campaign

import com.beldarex.model.Response
import com.google.gson.reflect.TypeToken

class RequestLinkTypeToken : TypeToken<Response.RequestLink>()
