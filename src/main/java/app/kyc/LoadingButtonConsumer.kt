/*
 * On any emitted item, turns the button into a busy indicator. It disables the button, puts a
 * spinning circle drawable above the text, sets the height to 50 dp and clears the text. The
 * drawable gets explicit bounds because setCompoundDrawables draws it at the bounds it already
 * has.
 */
package app.kyc

import android.widget.Button
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import com.zendesk.sdk.R
import com.github.ybq.android.spinkit.style.Circle
import io.reactivex.functions.Consumer
import org.jetbrains.anko.dip

class LoadingButtonConsumer(private val button: Button) : Consumer<Any> {
  override fun accept(t: Any) {
    RxView.enabled(button).accept(false)
    val drawable = Circle()
    drawable.setBounds(0, 0, 100, 90)
    drawable.setColor(ContextCompat.getColor(button.context, R.color.material_blue_grey_800))
    button.setCompoundDrawables(null, drawable, null, null)
    drawable.start()
    button.height = button.dip(50)
    button.text = ""
  }
}
