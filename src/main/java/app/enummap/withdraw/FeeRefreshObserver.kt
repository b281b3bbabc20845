/*
 * Re-runs the fragment's withdrawal validation whenever the source emits, ignoring the value.
 */
package app.enummap.withdraw

import androidx.lifecycle.Observer

class FeeRefreshObserver(private val fragment: WithdrawalFragment) : Observer<Any> {

    override fun onChanged(unused: Any?) {
        fragment.validateWithdrawal()
    }
}
