/*
 * Long-click listener that returns true, consuming every long click so no default action follows.
 */
package app.trade.chart2

import android.view.View

internal object ConsumeLongClickListener : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        return true
    }

}
