/*
 * Ignores every Unit it receives. Here the margin load's zip combiner has already applied the
 * data.
 */
package wallet.transfer.ui

import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<Unit> {
    override fun accept(t: Unit) {
        // no-op
    }
}
