/*
 * Turns each send click into an SMS enable-2FA request built from the picker's country code and
 * number, and returns the repository's stream of the resulting JWT payload.
 */
package account.settings

import com.beldarex.model.JwtPayload
import com.beldarex.model.Request
import com.beldarex.model.TwoFAType
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.view_country_code_picker.*

class EnableTwoFaMapper(private val fragment: TwoFactorSmsFragment) :
    Function<Any, Observable<JwtPayload>> {
    override fun apply(t: Any): Observable<JwtPayload> {
        // A full number of 4915112345678 with code 49 sends the phone number 15112345678.
        return fragment.repository.enable2FA(
            Request.Enable2FA(
                type = TwoFAType.SMS,
                countryCode = fragment.ccp.selectedCountryCode,
                phoneNum = fragment.ccp.fullNumber.removePrefix(
                    fragment.ccp.selectedCountryCode
                )
            )
        )
    }
}
