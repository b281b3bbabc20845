package unnamed

import android.content.Context
import b.a.f.q_2
import com.beldarex.exchange.R
import com.beldarex.widget.CobxEditText
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new q_2 in context and styles it, with the green color for id 0 and the red
 * one for id 1.
 */
class EditTextColorProvider(val `$id`: Int, val `$data`: CobxEditText, val context: Context) : Lambda<q_2>(0), () -> q_2 {
    override fun invoke(): q_2 {
        when (this.`$id`) {
            0 -> {
                val res = q_2(context)
                `$data`.styleButton(res, R.color.cobinGreen)
                return res
            }
            1 -> {
                val res = q_2(context)
                `$data`.styleButton(res, R.color.cobinRed)
                return res
            }
            else -> throw NullPointerException()
        }
    }
}
