/*
 * Fragment base that enables an options menu and gives subclasses an empty refresh hook.
 */
package app.main

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    open fun refresh() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }
}
