package account.settings

import android.view.MenuItem
import com.beldarex.features.accounts.ContactUsActivity
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.zendesk.belvedere.BelvedereSource

/**
 * Item 0 of the attachment sheet opens the camera, item 1 the gallery, through the matching
 * Belvedere intent.
 */
class MenuItemListener(private val activity: ContactUsActivity) : BottomSheetItemClickListener {

    override fun onBottomSheetItemClick(item: MenuItem) {
        val source = if (item.itemId == 0) BelvedereSource.Camera else BelvedereSource.Gallery
        activity.belvedere?.belvedereIntents?.firstOrNull { it.source == source }?.open(activity)
    }
}
