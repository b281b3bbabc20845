package app.api

import com.beldarex.model.Response
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.functions.Function

/**
 * Keys the object does not carry, such as state outside the US, stay null.
 */
class GeoIpMapper2 : Function<JsonObject, Response.GeoIp> {
    override fun apply(geoIp: JsonObject): Response.GeoIp =
            Gson().fromJson(geoIp, Response.GeoIp::class.java)
}
