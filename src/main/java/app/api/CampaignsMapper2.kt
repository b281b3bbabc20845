package app.api

import com.beldarex.model.Response
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.google.gson.JsonArray
import io.reactivex.functions.Function

/**
 * Reads each array element as a Response.Campaign, keeping the server's order.
 */
class CampaignsMapper2 : Function<JsonArray, List<Response.Campaign>> {
    override fun apply(campaigns: JsonArray): List<Response.Campaign> =
            Gson().fromJson<List<Response.Campaign>>(campaigns)
}
