/*
 * Acts on view state changes: 0 wires the check-all-positions button to RecordsLauncher, 1
 * schedules PositionStateUpdater after 200 ms, and null or other values do nothing.
 */
package app.enummap.error

import android.os.Handler
import android.widget.Button
import androidx.lifecycle.Observer
import com.beldarex.exchange.R

class PositionCheckObserver(val positionsFragment: PositionsFragment) : Observer<Int> {
  override fun onChanged(integer: Int?) {
    if (integer == null || integer != 0) {
      if (integer != null && integer == 1) {
        positionsFragment.dismissRunnable = PositionStateUpdater(this)
        if (positionsFragment.handler == null) {
          // The handler is created once and kept on the fragment, where onDestroyView removes the
          // stored runnable.
          positionsFragment.handler = Handler()
        }
        positionsFragment.handler?.postDelayed(positionsFragment.dismissRunnable, 200)
      }
    } else {
      // Requires the fragment's view to exist.
      positionsFragment.view!!.findViewById<Button>(R.id.position_check_all_position).setOnClickListener(RecordsLauncher(this))
    }
  }
}
