/*
 * Makes a clicked view trigger the given capture activity's back handling.
 */
package app.main

import android.view.View
import com.beldarex.CaptureActivityAnyOrientation

class BackClickListener(private val activity: CaptureActivityAnyOrientation) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
