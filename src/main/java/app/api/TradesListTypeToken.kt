package app.api

import com.beldarex.model.TradesObject
import com.google.gson.reflect.TypeToken

/**
 * Type token for a list of TradesObject.
 */
internal class TradesListTypeToken : TypeToken<List<TradesObject>>()
