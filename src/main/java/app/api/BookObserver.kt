/*
 * Forwards book responses from one upstream feed to every live emitter in a shared list, dropping
 * responses with neither snapshot nor update. Completion and errors reach all listed emitters,
 * while onNext copies and prunes the list under its lock.
 */
package app.api

import com.beldarex.model.BookResponse
import io.reactivex.ObservableEmitter
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

class BookObserver(
    @JvmField val emitters: MutableList<ObservableEmitter<BookResponse>>
) : DisposableObserver<BookResponse>() {

    override fun onComplete() {
        emitters.forEach { it.onComplete() }
    }

    override fun onError(e: Throwable) {
        emitters.forEach { emitter ->
            if (!emitter.tryOnError(e)) {
                // Emitters that refuse the error hand it to the global RxJava handler.
                RxJavaPlugins.onError(e)
            }
        }
    }

    override fun onNext(response: BookResponse) {
        if (response.snapshot == null && response.update == null) {
            return
        }
        val nonDisposedEmitters = synchronized(emitters) { emitters.filterNot { it.isDisposed } }
        nonDisposedEmitters.forEach { it.onNext(response) }
        // Drop subscribers that have gone away; the observers of other sockets prune the same list, one at a time
        synchronized(emitters) { emitters.removeAll { it.isDisposed } }
    }
}
