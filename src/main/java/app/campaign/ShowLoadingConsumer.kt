/*
 * Takes a Disposable, ignores it, and posts true to the view model's loading flag.
 */
package app.campaign

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowLoadingConsumer(
    private val viewModel: HomeViewModel
) :
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        viewModel.loading.postValue(true)
    }
}
