/*
 * Routes the welcome screen by geo-IP result. Japan gets the country-unsupported dialog and New
 * York in the US gets the state-unsupported dialog. Any other location opens the privacy screen.
 */
package app.main

import com.beldarex.WelcomeActivity
import com.beldarex.exchange.R
import com.beldarex.features.authentication.PrivacyActivity
import com.beldarex.model.Response
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivity

class GeoIpRedirectHandler<T>(private val activity: WelcomeActivity) : Consumer<T> {
    override fun accept(t: T) {
        // Any other result type throws ClassCastException here.
        t as Response.GeoIp
        when {
            t.country == "JP" -> activity.showNotSupportedDialog(R.string.exchange_country_not_supported, R.string.exchange_country_description)
            t.country == "US" && t.state == "NY" -> activity.showNotSupportedDialog(R.string.exchange_state_not_supported, R.string.exchange_state_description)
            else -> activity.startActivity<PrivacyActivity>()
        }
    }
}
