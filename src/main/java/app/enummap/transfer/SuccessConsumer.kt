/*
 * Accepts a Boolean result and ignores it; neither true nor false triggers anything.
 */
package app.enummap.transfer

import io.reactivex.functions.Consumer

object SuccessConsumer : Consumer<Boolean> {
    override fun accept(success: Boolean) {}
}
