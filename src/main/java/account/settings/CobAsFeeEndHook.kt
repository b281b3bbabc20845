package account.settings

import io.reactivex.functions.Consumer

/**
 * A failed save leaves the preference as it was, so the switch shows the value from before the
 * request again.
 */
class CobAsFeeEndHook(
    val viewModel: CobAsFeeViewModel,
    val previousValue: Boolean?
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.cobAsFee.postValue(previousValue)
    }
}
