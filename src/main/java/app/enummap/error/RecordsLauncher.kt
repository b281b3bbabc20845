/*
 * A click listener that opens the records screen with VIEW_POSITION set to true, from the activity
 * that hosts the positions fragment.
 */
package app.enummap.error

import android.view.View
import com.beldarex.features.trade.record.RecordsActivity
import org.jetbrains.anko.startActivity

class RecordsLauncher(private val fragment: PositionCheckObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.positionsFragment.requireActivity().startActivity<RecordsActivity>(
            "VIEW_POSITION" to true
        )
    }
}
