/*
 * Opens or closes the pair dropdown depending on where its container currently sits.
 */
package app.main

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.beldarex.MainActivity
import com.beldarex.exchange.R

class PairDropdownClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val container = activity.findViewById<ConstraintLayout>(R.id.pair_dropdown_container)

        // Passes true when the container is shifted upward. For example, translationY -200 gives
        // true and 0 gives false.
        activity.updateDropdownState(container.translationY < 0)
    }
}
