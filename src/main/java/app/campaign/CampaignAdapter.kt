package app.campaign

import android.content.Context
import com.beldarex.model.Response
import d.f.a.a_2

/**
 * Passes the context, list and binding flag straight to the base and adds nothing.
 */
class CampaignAdapter(context: Context, itemList: List<Response.Campaign>, hasDataBinding: Boolean) : a_2<Response.Campaign>(context, itemList, hasDataBinding) {
}
