package app.exchange

import androidx.fragment.app.Fragment
import java.util.HashMap

abstract class BaseExchangeFragment : Fragment() {
    // View lookup cache, cleared when the view is destroyed.
    var viewCache: HashMap<*, *>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Drops cached views so a recreated view hierarchy is looked up afresh.
     */
    abstract fun refresh()
    open fun clearCache() {
        viewCache?.clear()
    }
}
