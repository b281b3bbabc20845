/*
 * Passes a change to the delegate only if it atomically clears the live data's pending flag, so
 * each set value reaches at most one observer.
 */
package app.kyc

import androidx.lifecycle.Observer

class OnceObserver<T>(private val liveData: OneShotLiveData<T>, private val delegate: Observer<in T>) : Observer<T> {
    override fun onChanged(t: T?) {
        if (liveData.pending.compareAndSet(true, false)) {
            delegate.onChanged(t)
        }
    }
}
