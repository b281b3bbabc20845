/*
 * Observable source that emits the view model's current loading value once. When that value is
 * unset, it signals a NullPointerException, which RetryOnNullHandler turns into a delay.
 */
package app.trading

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.plugins.RxJavaPlugins

class ReadyEmitter(
        private val viewModel: TradingViewModel
) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        viewModel.loading.value.let {
            if (it == null) {
                val error = NullPointerException()
                // tryOnError returns false if the emitter is already disposed. The error then goes
                // to the global RxJava handler.
                if (!emitter.tryOnError(error)) {
                    RxJavaPlugins.onError(error)
                }
            } else {
                emitter.onNext(it)
            }
        }
    }
}
