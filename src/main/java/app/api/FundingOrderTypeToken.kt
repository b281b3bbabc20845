package app.api

import com.beldarex.model.Response
import com.google.gson.reflect.TypeToken

/**
 * Type token for Response.FundingOrder.
 */
internal class FundingOrderTypeToken : TypeToken<Response.FundingOrder>()
