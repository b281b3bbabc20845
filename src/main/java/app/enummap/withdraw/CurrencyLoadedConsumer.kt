package app.enummap.withdraw

/**
 * Stores the loaded balance string in feeText, then sets loadState to 0.
 */
class CurrencyLoadedConsumer(private val viewModel: WithdrawViewModel) : io.reactivex.functions.Consumer<String> {

    override fun accept(availableBalance: String) {
        viewModel.feeText.value = availableBalance
        viewModel.loadState.value = 0
    }
}
