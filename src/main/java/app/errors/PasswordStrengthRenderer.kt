/*
 * Maps a password strength rating to a progress bar level and a label, and returns whether the
 * rating counts as strong enough. Ratings 0 to 2 show level 1 and the first label and return
 * false. Ratings 3 and 4 show levels 2 and 3 and return true.
 */
package app.errors

import android.widget.ProgressBar
import android.widget.TextView
import com.beldarex.exchange.R
import com.beldarex.exchange.features.register.RegisterActivity
import io.reactivex.functions.Function

/**
 * Shows the password strength rating in the progress bar and text; ratings of 3 and 4
 * count as adequate strength.
 */
internal class PasswordStrengthRenderer(private val activity: RegisterActivity) : Function<Int, Boolean> {
    override fun apply(strengthRating: Int): Boolean {
        // A rating outside 0 to 4, such as 5 or -1, leaves both views unchanged and returns false.
        return when (strengthRating) {
            0, 1, 2 -> {
                activity.findViewById<ProgressBar>(R.id.register_password_strength_progress).apply { progress = 1 }
                // strengthTexts is read at indexes 0, 1 and 2, so it must hold at least three
                // entries.
                activity.findViewById<TextView>(R.id.register_password_strength_text).apply { text = activity.strengthTexts[0] }
                false
            }
            3 -> {
                activity.findViewById<ProgressBar>(R.id.register_password_strength_progress).apply { progress = 2 }
                activity.findViewById<TextView>(R.id.register_password_strength_text).apply { text = activity.strengthTexts[1] }
                true
            }
            4 -> {
                activity.findViewById<ProgressBar>(R.id.register_password_strength_progress).apply { progress = 3 }
                activity.findViewById<TextView>(R.id.register_password_strength_text).apply { text = activity.strengthTexts[2] }
                true
            }
            else -> false
        }
    }
}
