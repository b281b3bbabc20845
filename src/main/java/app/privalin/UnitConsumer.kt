package app.privalin

import io.reactivex.functions.Consumer

/**
 * Success handler that ignores the Unit each mapped message yields.
 */
object UnitConsumer : Consumer<Unit> {
    override fun accept(p1: Unit?) {
    }
}
