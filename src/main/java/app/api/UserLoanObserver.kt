/*
 * Fans one upstream of user-loan messages out to a shared emitter list. Completion and errors go
 * to every emitter. Messages with a non-null update go only to emitters that are still live.
 */
package app.api

import com.beldarex.model.UserLoanResponse
import io.reactivex.ObservableEmitter
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

class UserLoanObserver(private val emitters : MutableList<ObservableEmitter<UserLoanResponse>>) : DisposableObserver<UserLoanResponse>() {
    override fun onComplete() {
        emitters.forEach {
            it.onComplete()
        }
    }

    override fun onError(e: Throwable) {
        emitters.forEach {
            // An emitter that is already disposed rejects the error, which then goes to the global
            // RxJava handler.
            if(!it.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }

    override fun onNext(response: UserLoanResponse) {
        if(response.update != null) {
            // Copies the live emitters under the list's lock, so emitters added concurrently
            // cannot disturb the loop and onNext runs outside the lock.
            val activeEmitters = synchronized(emitters) { emitters.filterNot {
                it.isDisposed
            } }

            activeEmitters.forEach {
                it.onNext(response)
            }

            // Removes emitters disposed before or during this delivery round.
            synchronized(emitters) { emitters.removeAll { it.isDisposed } }
        }
    }
}
