/*
 * Fans out one upstream stream of funding order responses to a shared list of emitters that is
 * held by reference, so other code may add emitters to it. Updates go only to emitters not yet
 * disposed, and disposed ones are pruned after each broadcast. Completion and errors go to every
 * emitter in the list.
 */
package app.api

import com.beldarex.model.FundingOrderResponse
import io.reactivex.ObservableEmitter
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

/**
 * Takes all new funding order updates and 'broadcasts' them out to all of its emitters.
 */
internal class FundingEmitterBroadcaster(private val emitters: MutableList<ObservableEmitter<FundingOrderResponse>>) : DisposableObserver<Any>() {
    override fun onComplete() {
        for (emitter in this.emitters) {
            emitter.onComplete()
        }
    }

    /**
     * When an emitter is already disposed, tryOnError returns false and the error goes to the
     * global RxJava error handler instead.
     */
    override fun onError(e: Throwable) {
        for (emitter in this.emitters) {
            if (!emitter.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }

    override fun onNext(response: Any) {
        // Any other type fails this cast; responses whose update is null are dropped without
        // reaching emitters.
        val fundingOrderResponse = response as FundingOrderResponse
        if (fundingOrderResponse.update != null) {
            val activeEmitters = ArrayList<ObservableEmitter<FundingOrderResponse>>()
            // The live emitters are copied under the lock, so the emitter callbacks below run
            // without the list locked.
            synchronized(emitters) {
                for (emitter in this.emitters) {
                    if (!emitter.isDisposed) {
                        activeEmitters.add(emitter)
                    }
                }
            }

            // broadcast the update to active emitters.
            for (emitter in activeEmitters) {
                emitter.onNext(fundingOrderResponse)
            }

            // clean up any inactive emitters.
            synchronized(emitters) { this.emitters.removeAll { it.isDisposed } }
        }
    }
}
