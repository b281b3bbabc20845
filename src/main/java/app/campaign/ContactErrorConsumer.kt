/*
 * On any error value, opens the contact screen from the campaign web view activity.
 */
package app.campaign

import com.beldarex.features.accounts.ContactUsActivity
import com.beldarex.features.home.CampaignWebViewActivity
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivity

class ContactErrorConsumer<T>(private val activity: CampaignWebViewActivity) : Consumer<T> {
    override fun accept(it: T) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        it as Throwable

        activity.startActivity<ContactUsActivity>()
    }
}
