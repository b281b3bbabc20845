/*
 * For an event from the proof of residence photo view, posts the stored photo to the binding's
 * photo; other view ids are ignored.
 */
package app.kyc

import androidx.lifecycle.MutableLiveData
import app.ViewEvent
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class ResidencePhotoConsumer(private val viewModel: KycLevelThreeFragment) : Consumer<ViewEvent> {
  override fun accept(t: ViewEvent) {
    when (t.viewId) {
      // postValue can be called from any thread, and observers receive the value on the main
      // thread.
      R.id.kyc_proof_of_residence_photo ->
        (viewModel.binding.photo as MutableLiveData<Any?>)
            .postValue(viewModel.photos.get(R.id.kyc_proof_of_residence_photo))
    }
  }
}
