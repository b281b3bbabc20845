/*
 * Sets the view model's flow mode to 1 on any error; a value that is not a Throwable makes the
 * cast throw instead.
 */
package app.kyc

import io.reactivex.functions.Consumer

internal class ErrorStateConsumer(private val viewModel: TierTwoViewModel) : Consumer<Any?> {
    override fun accept(t: Any?) {
        (t as Throwable)
        viewModel.flowMode.value = 1
    }
}
