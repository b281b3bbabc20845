/*
 * Rebuilds the host activity's options menu on each change, ignoring the value; does nothing when
 * detached.
 */
package app.trade.view

import androidx.lifecycle.Observer
import com.beldarex.features.trade.TradeFragment

class OptionsMenuObserver<T>(private val fragment: TradeFragment) : Observer<T> {

    override fun onChanged(it: T) {
        fragment.activity?.invalidateOptionsMenu()
    }
}
