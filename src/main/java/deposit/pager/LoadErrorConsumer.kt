package deposit.pager

import i.c.d.e_2

class LoadErrorConsumer<T : Any>(private val viewModel: CurrencyViewModel) : e_2<T> {

  override fun accept(error: T) {
    val throwable = error as Throwable
    // Errors set loadState to 1. An argument that is not a Throwable throws ClassCastException.
    viewModel.loadState.value = 1
    throwable.printStackTrace()
  }

}
