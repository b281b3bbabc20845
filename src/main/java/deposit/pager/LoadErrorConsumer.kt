/*
 * Handles a failed balance load by setting the view model's loadState to 1 and printing the stack
 * trace.
 */
package deposit.pager

import io.reactivex.functions.Consumer

class LoadErrorConsumer<T : Any>(private val viewModel: CurrencyViewModel) : Consumer<T> {

  override fun accept(error: T) {
    val throwable = error as Throwable
    viewModel.loadState.value = 1
    throwable.printStackTrace()
  }

}
