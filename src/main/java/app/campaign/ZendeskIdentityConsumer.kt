/*
 * Takes the loaded user and sets an anonymous Zendesk identity keyed by their email. It then opens
 * the contact screen with that email as an extra.
 */
package app.campaign

import com.beldarex.features.accounts.ContactUsActivity
import com.beldarex.features.home.CampaignWebViewActivity
import com.beldarex.model.User
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.network.impl.ZendeskConfig
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivity

class ZendeskIdentityConsumer<T>(private val activity: CampaignWebViewActivity) : Consumer<T> {
    override fun accept(it: T) {
        // Any value other than a User makes this cast throw ClassCastException.
        val userInfo = it as User

        val userEmail = userInfo.email
        val identity = AnonymousIdentity.Builder()
            .withEmailIdentifier(userEmail)
            .build()
        // The identity is set before the contact screen starts.
        ZendeskConfig.INSTANCE.setIdentity(identity)

        activity.startActivity<ContactUsActivity>(
            "email" to userEmail
        )
    }
}
