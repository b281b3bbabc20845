package unnamed

import android.content.Context
import androidx.appcompat.widget.AppCompatImageButton
import com.beldarex.exchange.R
import com.beldarex.widget.CobxEditText
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new AppCompatImageButton in context and styles it, with the green color for id 0 and the red
 * one for id 1.
 */
class EditTextColorProvider(val `$id`: Int, val `$data`: CobxEditText, val context: Context) : Lambda<AppCompatImageButton>(0), () -> AppCompatImageButton {
    override fun invoke(): AppCompatImageButton {
        when (this.`$id`) {
            0 -> {
                val res = AppCompatImageButton(context)
                `$data`.styleButton(res, R.color.cobinGreen)
                return res
            }
            1 -> {
                val res = AppCompatImageButton(context)
                `$data`.styleButton(res, R.color.cobinRed)
                return res
            }
            else -> throw NullPointerException()
        }
    }
}
