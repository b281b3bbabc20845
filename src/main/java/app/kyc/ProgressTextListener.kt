/*
 * Each progress change rewrites the text under the bar from the listener's max argument with a
 * percent sign; as a Float it prints with a decimal, e.g. 100.0%.
 */
package app.kyc

import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.common.BaseRoundCornerProgressBar
import com.beldarex.exchange.R

class ProgressTextListener(
        private val holder: KycTierConsumer
) : BaseRoundCornerProgressBar.OnProgressChangedListener {
    override fun onProgressChanged(progress: Int, max: Float, fromUser: Boolean, progressAnim: Boolean) {
        holder.fragment.requireView()
                .findViewById<TextView>(R.id.kyc_progressbar_bottom_text)
                .text = "$max%"
    }
}
