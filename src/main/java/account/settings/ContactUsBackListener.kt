/*
 * Makes a click on its view act like pressing Back in the contact activity.
 */
package account.settings

import android.view.View
import com.beldarex.features.accounts.ContactUsActivity

class ContactUsBackListener(private val activity: ContactUsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
