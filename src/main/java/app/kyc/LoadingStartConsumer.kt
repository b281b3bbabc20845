/*
 * Sets the view model's flow mode to 3 and ignores the value it receives.
 */
package app.kyc

import io.reactivex.functions.Consumer

internal class LoadingStartConsumer(private val viewModel: TierTwoViewModel) : Consumer<Any?> {
    override fun accept(t: Any?) {
        viewModel.flowMode.value = 3
    }
}
