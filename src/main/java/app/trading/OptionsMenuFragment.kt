/*
 * Base fragment that opts into options menu callbacks and offers bindContent as an empty hook for
 * subclasses.
 */
package app.trading

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class OptionsMenuFragment : Fragment() {

    open fun bindContent() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }
}
