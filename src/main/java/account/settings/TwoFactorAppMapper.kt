package account.settings

import app.common.getUserRepository
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Once online, loads the user's COB points for the account screen.
 */
internal class TwoFactorAppMapper(private val fragment: AccountSettingsFragment2) : Function<Boolean, Observable<Response.CobPoint>> {
    override fun apply(connected: Boolean): Observable<Response.CobPoint> =
        fragment.requireActivity().getUserRepository().getCobPoints()
}
