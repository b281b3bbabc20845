/*
 * On each tick of a Long stream, checks whether the app lock has been inactive long enough to need
 * the PIN screen, and opens that screen if so.
 */
package app.main

import android.app.Activity
import com.beldarex.features.authentication.login.PinCodeActivity
import com.github.omadahealth.lollipin.lib.managers.LockManager
import io.reactivex.functions.Consumer
import org.jetbrains.anko.internals.AnkoInternals

class LockCheckHandler(val activity: Activity?) : Consumer<Long> {
    override fun accept(t: Long) {
        val now = System.currentTimeMillis()
        LockManager.getInstance().appLock.apply {
            // more than five minutes since the lock was last seen active
            if (now - lastActiveMillis > 300000L
                && LockManager.getInstance().appLock.shouldLockSceen(activity)) {
                // The tick value itself is ignored. A null activity ends the call here, after
                // shouldLockSceen has already been called with it.
                AnkoInternals.internalStartActivityForResult(
                    activity ?: return, PinCodeActivity::class.java, 4, arrayOf("type" to 4)
                )
            }
        }
    }
}
