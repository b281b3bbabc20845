package app.kyc

import android.widget.Button
import com.beldarex.exchange.R
import d.s.b.b.d_2
import io.reactivex.functions.Consumer

class SubmitEnabledConsumer(
        private val holder: KycTierConsumer
) : Consumer<Any> {
    /**
     * Throws ClassCastException unless the item is a Boolean.
     */
    override fun accept(t: Any) =
            d_2.c(holder.fragment
                    .requireView()
                    .findViewById<Button>(R.id.kyc_submit))
                    .accept(t as Boolean)
}
