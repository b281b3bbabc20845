/*
 * Opens the records screen with the VIEW_POSITION extra set to true, reaching the activity through
 * the retry listener's owner chain.
 */
package app.enummap.error

import android.view.View
import com.beldarex.features.trade.record.RecordsActivity
import org.jetbrains.anko.startActivity

class CheckAllPositionsClickListener(private val owner: ErrorRetryListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.owner.fragment
            .positionsFragment
            .requireActivity().startActivity<RecordsActivity>("VIEW_POSITION" to true)

    }
}
