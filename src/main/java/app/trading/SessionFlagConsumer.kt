/*
 * Posts the deposit check to walletVisible from off the main thread, then always clears the
 * deposit guide flag.
 */
package app.trading

import io.reactivex.functions.Consumer

class SessionFlagConsumer(private val viewModel: TradingViewModel) : Consumer<Any> {

    override fun accept(t: Any?) {
        viewModel.walletVisible.postValue(t as Boolean)
        viewModel.session.setDepositGuideShown(false)
    }
}
