/*
 * Passes an event only when the user is logged in, a trading pair is loaded, the view state is not
 * 3 and margin is allowed.
 */
package app.enummap.error

import io.reactivex.functions.Predicate

class CanTradePredicate(private val viewModel: PositionViewModel) : Predicate<Unit> {

  override fun test(it: Unit): Boolean {
    return viewModel.loggedIn.get()
            && viewModel.tradingPairLiveData.value != null
            && viewModel.viewStateLiveData.value != 3
            && viewModel.marginAllowed.get()
  }
}
