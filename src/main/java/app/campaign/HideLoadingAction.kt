/*
 * Runs as an Action that posts false to the view model's loading flag.
 */
package app.campaign

import io.reactivex.functions.Action

class HideLoadingAction(
    private val viewModel: HomeViewModel
) : Action {
    override fun run() {
        viewModel.loading.postValue(false)
    }
}
