/*
 * RxJava action that rebuilds the fragment's order list each time it runs.
 */
package app.enummap.mixed

import io.reactivex.functions.Action

class ReloadAction(val fragment: OrderHistoryFragment) : Action {

    override fun run() = OrderHistoryFragment.refreshList(fragment)
}
