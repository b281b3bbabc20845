/*
 * On subscription, stores a non-disposed emitter of string lists in
 * OrdersHolder.currenciesEmitter, replacing any earlier one.
 */
package app.api

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object PrecisionsEmitterSubscriber : ObservableOnSubscribe<List<String>> {
    override fun subscribe(emitter: ObservableEmitter<List<String>>) {
        if (emitter.isDisposed) return
        OrdersHolder.currenciesEmitter = emitter
    }

}
