package app.trading

import io.reactivex.functions.Consumer

class LoadingConsumer(
        private val viewModel: TradingViewModel
) : Consumer<Boolean> {
    /**
     * Posts each connectivity state: true dismisses the network snackbar, false shows it.
     */
    override fun accept(connected: Boolean) {
        viewModel.tickerLoading.postValue(connected)
    }
}
