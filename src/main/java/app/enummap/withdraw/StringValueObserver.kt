/*
 * Recomputes the fee display for the view model on every change and ignores the new value.
 */
package app.enummap.withdraw

import androidx.lifecycle.Observer

class StringValueObserver<T>(private val viewModel: WithdrawViewModel) : Observer<Any> {

    override fun onChanged(string: Any?) = WithdrawViewModel.updateFeeDisplay(viewModel)
}
