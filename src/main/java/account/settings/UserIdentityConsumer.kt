package account.settings

import com.beldarex.features.accounts.ContactUsActivity
import com.beldarex.model.User
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.network.impl.ZendeskConfig
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivity

/**
 * Gives the contact screen the user's e-mail, as its Zendesk identity and as the "email" extra.
 */
internal class UserIdentityConsumer(private val fragment: AccountSettingsFragment2) : Consumer<User> {
    override fun accept(user: User) {
        ZendeskConfig.INSTANCE.setIdentity(AnonymousIdentity.Builder()
            .withEmailIdentifier(user.email)
            .build())
        fragment.requireActivity().startActivity<ContactUsActivity>("email" to user.email)
    }
}
