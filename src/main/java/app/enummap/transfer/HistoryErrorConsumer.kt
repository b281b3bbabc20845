/*
 * Handles a failed history load by printing the stack trace. It then hides the loading progress
 * bar and shows the no-history text, so the screen leaves its loading state.
 */
package app.enummap.transfer

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class HistoryErrorConsumer(private val fragment: FundsHistoryFragment) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
        fragment.requireView().findViewById<ProgressBar>(R.id.loading_progressbar).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.no_history).visibility = View.VISIBLE
    }
}
