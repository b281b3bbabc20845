/*
 * Watches pageState and, on the error value 1, posts ErrorStateRunnable with a 200 ms delay.
 */
package app.enummap.wallet

import android.os.Handler
import androidx.lifecycle.Observer

class ViewModelStateObserver<T>(val walletFragment: WalletTabsFragment) : Observer<T> {

    override fun onChanged(t: T) {
        if (t as Int? == 1) {
            walletFragment.pendingRunnable = ErrorStateRunnable(this@ViewModelStateObserver)
            // The handler is created once, on the observer's thread, and then reused.
            if (walletFragment.handler == null) {
                walletFragment.handler = Handler()
            }
            walletFragment.handler?.postDelayed(walletFragment.pendingRunnable, 200)
        }
    }
}
