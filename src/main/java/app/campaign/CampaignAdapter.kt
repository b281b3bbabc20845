package app.campaign

import android.content.Context
import com.beldarex.model.Response
import com.asksira.loopingviewpager.LoopingPagerAdapter

/**
 * Passes the context, list and binding flag straight to the base and adds nothing.
 */
class CampaignAdapter(context: Context, itemList: List<Response.Campaign>, hasDataBinding: Boolean) : LoopingPagerAdapter<Response.Campaign>(context, itemList, hasDataBinding) {
}
