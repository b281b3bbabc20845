/*
 * When the address field loses focus, copies pendingAddress into address, so a typed address is
 * published only on blur.
 */
package app.enummap.withdraw

import android.view.View

class FocusChangeListener(private val addressObserver: AddressObserver) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, focused: Boolean) {
        if (!focused) {
            addressObserver.fragment.viewModel.address.value = addressObserver.fragment.viewModel.pendingAddress.value
        }
    }
}
