/*
 * On any emission, passes the owner fragment and the view with its image view to
 * requestKycPermissions.
 */
package app.kyc

import android.view.View
import android.widget.ImageView
import io.reactivex.functions.Consumer

class ViewPairConsumer(
  private val owner: ProofOfIdentityFragment,
  private val view: View,
  private val imageView: ImageView
) : Consumer<Any> {
  override fun accept(t: Any) {
    requestKycPermissions(owner, Pair(view, imageView))
  }
}
