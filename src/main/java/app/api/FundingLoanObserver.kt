/*
 * Relays funding loan responses from one upstream source to every emitter in a shared list, and
 * passes on errors and completion as well. Responses with neither a snapshot nor an update are
 * dropped.
 */
package app.api

import com.beldarex.model.FundingLoanResponse
import io.reactivex.observers.DisposableObserver
import io.reactivex.ObservableEmitter
import io.reactivex.plugins.RxJavaPlugins

class FundingLoanObserver(private val emitters: MutableList<ObservableEmitter<FundingLoanResponse>>) :
        DisposableObserver<FundingLoanResponse>() {

  override fun onNext(response: FundingLoanResponse) {
    when {
      response.snapshot != null || response.update != null -> {
        // The live emitters are copied under the list's lock, and delivery happens after the lock
        // is released, so no lock is held while subscribers run. Disposed emitters are then pruned
        // under the lock again.
        synchronized(emitters) { emitters.filter { !it.isDisposed } }
                .forEach { it.onNext(response) }
        synchronized(emitters) { emitters.removeAll { it.isDisposed } }
      }
    }
  }

  override fun onError(e: Throwable) {
    emitters.forEach {
      // tryOnError returns false when the emitter can no longer take the error, and then the error
      // goes to the global RxJava handler instead of being lost.
      if (!it.tryOnError(e))
        RxJavaPlugins.onError(e)
    }
  }

  override fun onComplete() {
    emitters.forEach { it.onComplete() }
  }
}
