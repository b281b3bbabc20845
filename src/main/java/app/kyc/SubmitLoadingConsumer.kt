/*
 * Puts the submit button into a loading state on any emission, ignoring the value: it is disabled,
 * gets a spinning Circle drawable above its text, loses its text and is set to 50dp high.
 */
package app.kyc

import android.widget.Button
import androidx.core.content.ContextCompat
import com.beldarex.exchange.R
import com.github.ybq.android.spinkit.style.Circle
import io.reactivex.functions.Consumer
import org.jetbrains.anko.dip

class SubmitLoadingConsumer(
        private val holder: KycTierConsumer
) : Consumer<Any> {
    override fun accept(t: Any) {
        holder.fragment.requireView().findViewById<Button>(R.id.kyc_submit).run {
            isEnabled = false
            val d = Circle()
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the bounds
            // already set, so they are fixed here at 100 by 90 pixels.
            d.setBounds(0, 0, 100, 90)
            d.setColor(ContextCompat.getColor(
                    holder.fragment.requireView().findViewById<Button>(R.id.kyc_submit).context,
                    R.color.material_blue_grey_800)
            )
            holder.fragment.requireView()
                    .findViewById<Button>(R.id.kyc_submit)
                    .setCompoundDrawables(null, d, null, null)
            // The Circle drawable only animates after start().
            d.start()
            holder.fragment.requireView()
                    .findViewById<Button>(R.id.kyc_submit)
                    .run {
                        // dip turns 50 density-independent pixels into pixels for this screen,
                        // e.g. 100 at density 2.
                        height = holder.fragment.requireActivity().dip(50)
                        text = ""
                    }
        }
    }
}
