/*
 * On each observed value, gives the fragment's address input a FocusChangeListener tied back to
 * this observer, unless the field already has one.
 */
package app.enummap.withdraw

import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.widget.CustomTextInputLayout

class AddressObserver(val fragment: WithdrawalFragment) : Observer<String> {

    override fun onChanged(t: String?) {
        // Any existing listener blocks replacement.
        if (fragment.requireView().findViewById<CustomTextInputLayout>(R.id.withdrawal_once_address).editText?.onFocusChangeListener == null) {
            fragment.requireView().findViewById<CustomTextInputLayout>(R.id.withdrawal_once_address).editText?.onFocusChangeListener = FocusChangeListener(this)
        }
    }
}
