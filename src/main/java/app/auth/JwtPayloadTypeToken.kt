/*
 * A Gson TypeToken subclass that captures the JwtPayload type for reflective parsing.
 */
package app.auth

import com.beldarex.model.JwtPayload
import com.google.gson.reflect.TypeToken

class JwtPayloadTypeToken : TypeToken<JwtPayload>()
