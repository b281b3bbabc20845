/*
 * Ignores its input and posts null to the view model's cobAsFee, clearing its value.
 */
package account.settings

import io.reactivex.functions.Consumer

class ClearLiveDataConsumer(
    val viewModel: CobAsFeeViewModel
) : Consumer<Any> {

    override fun accept(t: Any) {
        viewModel.cobAsFee.postValue(null)
    }
}
