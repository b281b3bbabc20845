/*
 * Reacts to a deposits result. When the deposit list is empty and the session flag is set, it
 * opens the deposit guide and clears the flag, so the guide shows once until the flag is set
 * again.
 */
package app.main

import com.beldarex.MainActivity
import com.beldarex.features.wallet.deposit.guide.DepositGuideActivity
import com.beldarex.model.Response
import io.reactivex.functions.Consumer
import org.jetbrains.anko.startActivity

class DepositGuideRedirectHandler<T>(private val activity: MainActivity) : Consumer<T> {
    override fun accept(t: T) {
        val list = (t as Response.Result).genericDeposits
        if (list.size == 0 && activity.sessionStore.isDepositGuideShown) {
            activity.startActivity<DepositGuideActivity>()
            activity.sessionStore.setDepositGuideShown(false)
        }
    }
}
