/*
 * When an animation ends, sets the TextView's text colour back to the cobxedittext_selector state
 * list, so colours set while it ran do not persist.
 */
package app.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.beldarex.exchange.R

class ResetTextColorListener(val textView: TextView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        textView.setTextColor(ContextCompat.getColorStateList(textView.context, R.color.cobxedittext_selector))
    }
}
