package app.funding.loan

import io.reactivex.functions.Consumer

/**
 * An RxJava consumer of Unit that ignores every value it receives.
 */
internal object UnitConsumer : Consumer<Unit> {

    override fun accept(t: Unit) {}
}
