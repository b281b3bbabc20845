/*
 * Captures the emitter given to each new subscriber into a shared Ref.ObjectRef, so code holding
 * that same reference can push strings afterward; a later subscriber overwrites the earlier
 * capture.
 */
package app.api

import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableEmitter
import kotlin.jvm.internal.Ref

public class EmitterCapture (emitter: Ref.ObjectRef<ObservableEmitter<String>>) : ObservableOnSubscribe<String> {
    val emitter: Ref.ObjectRef<ObservableEmitter<String>>
    init {
        this.emitter = emitter
    }

    // Stores the emitter unless the subscription is already disposed
    override fun subscribe( it: ObservableEmitter<String>) {
        if (it.isDisposed().not()) {
            this.emitter.element = it
        }
    }
}
