/*
 * Pushes each viewState value into the activity's MultiStateView, looking it up by id on every
 * change; a null value shows the empty state.
 */
package deposit.viewmodel

import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.features.wallet.deposit.DepositActivity
import com.kennyc.view.MultiStateView

class ViewStateObserver(private val activity: DepositActivity) : Observer<Int> {
    override fun onChanged(viewState: Int?) {
        val multiStateView = activity.findViewById<MultiStateView>(R.id.multi_state_view)
        multiStateView.viewState = (viewState ?: MultiStateView.VIEW_STATE_EMPTY)
    }
}
