/*
 * Shared click listener that takes clicks and does nothing.
 */
package app.main

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // No Op
    }
}
