/*
 * On each item, puts a button into a loading state: it is disabled, an animated Circle spinner is
 * placed above its emptied text, and its height is fixed.
 */
package app.kyc

import android.widget.Button
import androidx.core.content.ContextCompat
import com.beldarex.exchange.R
import com.github.ybq.android.spinkit.style.Circle
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import org.jetbrains.anko.dip

class SubmitButtonSpinner(private val button: Button):Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(t: Any?) {
        RxView.enabled(button).accept(false)
        val spinner = Circle()
        // Compound drawables are drawn at their bounds, so the spinner gets a fixed 100 by 90 px
        // box.
        spinner.setBounds(0,0,100,90)
        spinner.setColor(ContextCompat.getColor(button.context, R.color.material_blue_grey_800))
        button.setCompoundDrawables(null,spinner,null,null)
        spinner.start()
        // Anko's dip converts 50 dp to pixels for the screen density.
        button.height = button.context.dip(50)
        button.text = ""
    }
}
