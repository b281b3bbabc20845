/*
 * Gson type token naming the Response.PrivaLin class for deserialization.
 */
package app.api

import com.beldarex.model.Response
import com.google.gson.reflect.TypeToken

class PrivaLinType : TypeToken<Response.PrivaLin>()
