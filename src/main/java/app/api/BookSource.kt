package app.api

import com.beldarex.model.BookResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object BookSource : ObservableOnSubscribe<BookResponse> {

    override fun subscribe(emitter: ObservableEmitter<BookResponse>) {
        // Emits nothing itself; this subscriber gets whatever is pushed to booksEmitters.
        SocketFeeds.booksEmitters.add(emitter)
    }
}
