/*
 * Posts the fixed value given at construction, which may be null, to cobAsFee whatever is emitted.
 */
package account.settings

import io.reactivex.functions.Consumer

class PostValueConsumer(
    val viewModel: CobAsFeeViewModel,
    val value: Boolean?
) : Consumer<Any> {

    override fun accept(t: Any) {
        viewModel.cobAsFee.postValue(value)
    }
}
