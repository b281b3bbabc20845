/*
 * Back-button handler that hides the soft keyboard from the window's root view, then runs the
 * activity's normal back action.
 */
package app.enummap.message

import android.view.View
import com.beldarex.features.wallet.choose.ChooseCoinActivity
import app.common.hideKeyboard

class BackClickListener (

        private val activity: ChooseCoinActivity

) : View.OnClickListener
{

    override fun onClick(v: View?) {

        activity.window.decorView.rootView.hideKeyboard()
        activity.onBackPressed()
    }
}
