/*
 * Invalidates the contact activity's options menu on every text change, so the menu is prepared
 * again and can react to the current input.
 */
package account.settings

import android.text.Editable
import android.text.TextWatcher
import com.beldarex.features.accounts.ContactUsActivity

class ContactUsTextWatcher(private val activity: ContactUsActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        activity.invalidateOptionsMenu()
    }

}
