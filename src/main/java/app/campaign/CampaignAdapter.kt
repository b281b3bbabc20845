package app.campaign

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.beldarex.model.Response
import com.asksira.loopingviewpager.LoopingPagerAdapter

/**
 * Passes the context, list and binding flag straight to the base. Each page is the campaign's
 * cover photo, and a click opens the campaign.
 */
class CampaignAdapter(context: Context, itemList: List<Response.Campaign>, hasDataBinding: Boolean) : LoopingPagerAdapter<Response.Campaign>(context, itemList, hasDataBinding) {

    val c: Context
        get() = context

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View =
        ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val campaign = itemList[listPosition]
        Glide.with(context).load(campaign.coverPhoto).into(convertView as ImageView)
        convertView.setOnClickListener(CampaignClickListener(this, campaign))
    }
}
