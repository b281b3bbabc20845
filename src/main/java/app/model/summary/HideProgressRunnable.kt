/*
 * Runnable that, only while the fragment is both added and visible, passes false to accept on what
 * d.s.b.b.d_2.d returns for the fragment's progress bar.
 */
package app.model.summary

import android.widget.ProgressBar
import com.beldarex.exchange.R

class HideProgressRunnable(private val fragment: TradeFormFragment) : Runnable {
    override fun run() {
        if (fragment.isVisible && fragment.isAdded) d.s.b.b.d_2.d(fragment.view!!.findViewById<ProgressBar>(R.id.progressbar)).accept(false)
    }
}
