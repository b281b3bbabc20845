/*
 * Forwards a click on any view it is attached to into the activity's back-press handling.
 */
package account.settings

import android.view.View
import com.beldarex.features.accounts.ChooseTradingPairActivity

class BackClickListener constructor(val activity: ChooseTradingPairActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
