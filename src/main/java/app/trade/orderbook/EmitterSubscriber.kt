/*
 * When subscribed, hands the emitter to the view model as tickEmitter, so the view model can push
 * Unit ticks into this Observable itself.
 */
package app.trade.orderbook

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.internal.operators.observable.ObservableCreate

class EmitterSubscriber(private val viewModel: OrderBookViewModel)
    : ObservableOnSubscribe<Unit> {

    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        // An emitter that is already disposed is not stored.
        if (!emitter.isDisposed) {
            viewModel.tickEmitter = emitter as ObservableCreate.CreateEmitter<Unit>
        }
    }
}
