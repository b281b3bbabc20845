/*
 * On each position update, clears the pending trading-event flag when the fragment is hosted by
 * MainActivity, then binds the position. A null position keeps the previous binding.
 */
package app.errors.codes

import androidx.lifecycle.Observer
import com.beldarex.MainActivity
import com.beldarex.model.Response

class PositionObserver(val fragment: PositionsFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val position = t as Response.Position?
        (fragment.context as? MainActivity)?.viewModel?.tradingEvents?.pending?.set(false)
        if (position != null) {
            fragment.binding.setPosition(position)
        }
    }
}
