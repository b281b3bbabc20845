/*
 * A row holder that carries its own mutable list of campaigns, empty when created.
 */
package app.campaign

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.model.Response

class CampaignViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val campaigns = mutableListOf<Response.Campaign>()
}
