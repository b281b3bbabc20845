package account.settings

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * While the new COB-as-fee value is being saved the value is unknown, so the switch is disabled.
 */
class CobAsFeeStartHook(
    val viewModel: CobAsFeeViewModel
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        viewModel.cobAsFee.postValue(null)
    }
}
