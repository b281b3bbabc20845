/*
 * Mirrors the top progress bar's progress onto the bottom bar, the percentage label and the
 * confirm checkbox.
 */
package app.kyc

import android.widget.CheckBox
import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.akexorcist.roundcornerprogressbar.common.BaseRoundCornerProgressBar
import com.beldarex.exchange.R

internal class KycProgressListener(private val fragment: KycLevelFragment) : BaseRoundCornerProgressBar.OnProgressChangedListener {
    /**
     * A progress of exactly 99f is snapped to full: both bars go to 100, the label reads "100%"
     * and the checkbox is enabled.
     */
    override fun onProgressChanged(index: Int, progress: Float, fromUser: Boolean, isAnimating: Boolean) = if (progress == 99f) {
        fragment.requireView().findViewById<RoundCornerProgressBar>(R.id.kyc_progressbar_top).setProgress(100.0f)
        fragment.requireView().findViewById<RoundCornerProgressBar>(R.id.kyc_progressbar_bottom).setProgress(100f)
        fragment.requireView().findViewById<TextView>(R.id.kyc_progressbar_top_text).text = "100%"
        fragment.requireView().findViewById<CheckBox>(R.id.kyc_confirm_correct_checkbox).isEnabled = true

        Unit
    } else {
        fragment.requireView().findViewById<RoundCornerProgressBar>(R.id.kyc_progressbar_bottom).setProgress(progress)
        // The label uses Float formatting, so a progress of 42f shows as "42.0%", and the checkbox
        // stays disabled.
        fragment.requireView().findViewById<TextView>(R.id.kyc_progressbar_top_text).text = "$progress%"
        fragment.requireView().findViewById<CheckBox>(R.id.kyc_confirm_correct_checkbox).isEnabled = false
        Unit
    }
}
