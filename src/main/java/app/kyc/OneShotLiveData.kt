/*
 * Delivers each value at most once. setValue and notifyEmpty raise the pending flag, and every
 * observer is wrapped in OnceObserver, which consumes that flag. Observers that register later, or
 * that are re-attached, do not get the old value again.
 */
package app.kyc

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class OneShotLiveData<T> : MutableLiveData<T>() {
    internal val pending = AtomicBoolean(false)

    /**
     * Sends null through the same one-shot path, so exactly one observer is notified.
     */
    fun notifyEmpty() {
        pending.set(true)
        super.setValue(null)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
        }
        super.observe(owner, OnceObserver(this, observer))
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
