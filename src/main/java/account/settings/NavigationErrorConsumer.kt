package account.settings

import com.beldarex.features.accounts.ContactUsActivity
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivity

/**
 * Without the user, the contact screen still opens, with no e-mail.
 */
internal class NavigationErrorConsumer(private val fragment: AccountSettingsFragment2) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.requireActivity().startActivity<ContactUsActivity>()
    }
}
