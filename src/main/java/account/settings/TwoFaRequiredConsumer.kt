/*
 * On a Response.TwoFARequire, launches TwoFaActivity for a result with the requirement's type and
 * token as "type" and "token" extras; the result comes back to the fragment under request code 1.
 */
package account.settings

import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.Response
import io.reactivex.functions.Consumer
import org.jetbrains.anko.intentFor

class TwoFaRequiredConsumer(
    val fragment: SecuritySettingsFragment
) : Consumer<Any> {

    override fun accept(response: Any) {
        val require = response as Response.TwoFARequire
        fragment.startActivityForResult(
            fragment.requireActivity().intentFor<TwoFaActivity>(
                "type" to require.type,
                "token" to require.token
            ),
            1
        )
    }
}
