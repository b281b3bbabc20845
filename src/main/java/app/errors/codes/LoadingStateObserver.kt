/*
 * Reacts to an integer state. State 0 makes the check-all-positions button open RecordsActivity in
 * position view. State 1 runs ErrorViewUpdater after 200 ms. Other values and null do nothing.
 */
package app.errors.codes

import android.os.Handler
import android.widget.Button
import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.features.trade.record.RecordsActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class LoadingStateObserver(val fragment: PositionsFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A value that is not an Int throws ClassCastException here.
        when (t as Int?) {
            0 -> fragment.requireView().findViewById<Button>(R.id.position_check_all_position).onClick {
                fragment.requireActivity().startActivity<RecordsActivity>("VIEW_POSITION" to true)
            }
            1 -> {
                // Each state 1 replaces the stored runnable, but a runnable already posted still
                // runs. The handler is made once and reused.
                fragment.pendingRunnable = ErrorViewUpdater (this)
                if (fragment.handler == null) {
                    fragment.handler = Handler()
                }
                fragment.handler?.postDelayed(fragment.pendingRunnable, 200)
            }
        }
    }
}
