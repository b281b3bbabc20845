/*
 * Records every touch on a view as user activity for the app lock.
 */
package app.model.summary

import android.view.MotionEvent
import android.view.View
import com.github.omadahealth.lollipin.lib.managers.LockManager

object LockTouchListener: View.OnTouchListener{
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        LockManager.getInstance().appLock.setLastActiveMillis()
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false
    }
}
