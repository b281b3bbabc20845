/*
 * Posts each received string to the view model's errorMessage LiveData, using postValue so calls
 * may come off the main thread.
 */
package app.enummap.mixed

import io.reactivex.functions.Consumer

class ErrorMessageConsumer(private val viewModel: OpenOrdersViewModel):Consumer<String> {
    override fun accept(t: String) {
        viewModel.errorMessage.postValue(t)

    }
}
