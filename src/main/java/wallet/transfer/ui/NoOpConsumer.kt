package wallet.transfer.ui

import i.c.d.e_2

/**
 * Discards the Unit result; the combiner has already updated the view model.
 */
object NoOpConsumer : e_2<Unit> {
    override fun accept(t: Unit) {
        // no-op
    }
}
