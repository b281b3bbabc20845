/*
 * On each subscription, stores the emitter in OrdersHolder.bookEmitter unless it is already
 * disposed, replacing any emitter stored earlier.
 */
package app.api

import com.beldarex.model.BookResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object BookEmitterSubscriber : ObservableOnSubscribe<BookResponse> {
    override fun subscribe(emitter: ObservableEmitter<BookResponse>) {
        if (emitter.isDisposed) return
        OrdersHolder.bookEmitter = emitter
    }

}
