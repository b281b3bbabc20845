package app.enummap.withdraw

/**
 * Stores the loaded balance string in memoInput, then sets loadState to 0.
 */
class CurrencyLoadedConsumer(private val viewModel: WithdrawViewModel) : io.reactivex.functions.Consumer<String> {

    override fun accept(availableBalance: String) {
        viewModel.memoInput.value = availableBalance
        viewModel.loadState.value = 0
    }
}
