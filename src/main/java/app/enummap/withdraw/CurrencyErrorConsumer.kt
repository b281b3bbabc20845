/*
 * On a failed balance load, a NullPointerException counts as a zero balance with loadState 0, and
 * any other error sets loadState 1.
 */
package app.enummap.withdraw

class CurrencyErrorConsumer(private val viewModel: WithdrawViewModel) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(e: Throwable) {
        if (e is NullPointerException) {
            viewModel.memoInput.value = "0"
            viewModel.loadState.value = 0
        } else {
            viewModel.loadState.value = 1
        }
    }
}
