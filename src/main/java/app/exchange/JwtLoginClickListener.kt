/*
 * Click listener that gates the order dialog on a stored jwt: with no stored jwt, or a null or
 * empty token string, it starts the welcome screen for a result with request code 0; otherwise it
 * opens the order dialog.
 */
package app.exchange

import android.view.View
import com.beldarex.WelcomeActivity
import com.beldarex.features.exchange.ExchangeFragment
import app.main.PreferenceStore
import org.jetbrains.anko.internals.AnkoInternals

internal class JwtLoginClickListener(private val fragment: ExchangeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val jwt = PreferenceStore.instance.jwt
        if (jwt == null || jwt.jwt.isNullOrEmpty()) {
            fragment.startActivityForResult(
                    AnkoInternals.createIntent(fragment.requireActivity(), WelcomeActivity::class.java, arrayOf()),
                    0)
        } else {
            fragment.showOrderDialog(true)
        }
    }
}
