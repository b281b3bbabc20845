/*
 * On any emitted item, asks the owner's fragment for photo permissions, passing this view paired
 * with the owner's image view.
 */
package app.kyc

import android.view.View
import io.reactivex.functions.Consumer

class PairDispatchConsumer(private val owner: ResidenceUploadClickAction,
    private val view: View) : Consumer<Any> {
  override fun accept(t: Any) {
    owner.fragment.requestPhotoPermissions(view to owner.imageView)
  }
}
