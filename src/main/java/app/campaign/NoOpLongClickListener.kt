/*
 * Consumes every long click by returning true.
 */
package app.campaign

import android.view.View

object NoOpLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?) = true
}
