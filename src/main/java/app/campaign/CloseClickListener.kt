/*
 * Closes the campaign web view activity when the bound view is clicked.
 */
package app.campaign

import android.view.View
import com.beldarex.features.home.CampaignWebViewActivity

class CloseClickListener(private val activity: CampaignWebViewActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
