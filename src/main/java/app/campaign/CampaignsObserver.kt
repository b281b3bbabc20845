/*
 * Hands each campaigns update to the home fragment's adapter, which stores it for the banner row.
 */
package app.campaign

import androidx.lifecycle.Observer
import com.beldarex.model.Response

class CampaignsObserver(private val fragment: HomeFragment) : Observer<List<Response.Campaign>> {
    override fun onChanged(t: List<Response.Campaign>) {
        fragment.adapter.setCampaigns(t)
    }
}
