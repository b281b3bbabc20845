/*
 * Opens the clicked campaign in the campaign web view activity, preferring the embed link whenever
 * one is set.
 */
package app.campaign

import android.view.View
import com.beldarex.features.home.CampaignWebViewActivity
import com.beldarex.features.main.NewMainActivity
import com.beldarex.model.Response
import org.jetbrains.anko.startActivityForResult

class CampaignClickListener(private val adapter: CampaignAdapter, private val campaign: Response.Campaign) : View.OnClickListener {

    override fun onClick(v: View?) {

        // A null or empty embed link falls back to the plain link; otherwise the embed link is
        // appended to the fixed embed base URL.
        val link =
            if (campaign.embedLink.isNullOrEmpty()) campaign.link
            else "https://exchange.example/embed" + campaign.embedLink
        val context = adapter.c

        // Only a NewMainActivity context launches anything, so with any other context the click
        // does nothing.
        when (context) {
            is NewMainActivity -> {
                // Request code 31 marks this launch when its result comes back, and the link and
                // campaign name go in as extras.
                context.startActivityForResult<CampaignWebViewActivity>(
                    31,
                    "link" to link,
                    "title" to campaign.name
                )
            }
        }
    }
}
