/*
 * Posts each emitted Boolean to the view model's isLoading through postValue, so it can run off
 * the main thread.
 */
package app.enummap.withdraw

import io.reactivex.functions.Consumer

class BooleanPostConsumer<T>(private val viewModel: WithdrawViewModel) : Consumer<Any> {

    override fun accept(isLoading: Any?) {
        viewModel.isLoading.postValue(isLoading as Boolean)
    }
}
