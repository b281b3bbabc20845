/*
 * With no session token, opens the welcome screen for a result with request code 0. Once a token
 * exists, shows the trading form instead. The token is read from SessionManager on each click.
 */
package app.trade.view

import android.view.View
import com.beldarex.WelcomeActivity
import com.beldarex.features.trade.TradeFragment
import app.main.SessionManager
import org.jetbrains.anko.internals.AnkoInternals

class TradeLoginClickListener(private val fragment: TradeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (SessionManager.getInstance().jwt == null)
            fragment.startActivityForResult(AnkoInternals.createIntent(fragment.requireActivity(), WelcomeActivity::class.java, arrayOf()), 0)
        else
            TradeFragment.showTradingForm(fragment)
    }
}
