/*
 * Maps a validity flag onto the next button's enabled state.
 */
package app.auth.rx

import android.widget.Button
import com.beldarex.exchange.R
import com.beldarex.features.authentication.PrivacyActivity
import io.reactivex.functions.Consumer

internal class PrivacyButtonConsumer(private val activity: PrivacyActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        // Emissions must be Booleans.
        val isValid = o as Boolean
        activity.findViewById<Button>(R.id.next).isEnabled = isValid
    }
}
