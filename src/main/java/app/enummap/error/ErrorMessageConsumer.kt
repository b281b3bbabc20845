/*
 * Posts each received string into the view model's claimable size.
 */
package app.enummap.error

import io.reactivex.functions.Consumer

class ErrorMessageConsumer(private val viewModel: PositionViewModel) : Consumer<String> {
  override fun accept(s: String) {
    viewModel.claimableSizeLiveData.postValue(s)
  }
}
