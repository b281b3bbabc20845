/*
 * Wraps a lambda as a click listener and passes the clicked view to it.
 */
package app.campaign

import android.view.View

class ClickListenerAdapter(
        private val listener: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener(v)
    }
}
