/*
 * Switches CobPointActivity's MultiStateView by the latest value: null, or a CobPoint with a
 * total, shows content, while a CobPoint lacking a total shows the error state with a retry that
 * calls the view model's fetchCobPoint.
 */
package account.settings

import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.beldarex.features.accounts.CobPointActivity
import com.beldarex.model.Response
import com.kennyc.view.MultiStateView
import tr.xip.errorview.ErrorView

class CobPointsObserver(val activity: CobPointActivity) : Observer<Any> {

    override fun onChanged(t: Any?) {
        // A null value also shows content, so clearing the observed value never leaves the error
        // view on screen.
        if (t == null) {
            activity.findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.VIEW_STATE_CONTENT

        } else {
            // Any non-null value that is not a Response.CobPoint throws ClassCastException here.
            val cobPoint = t as Response.CobPoint
            // A CobPoint without a total counts as a failed load; the error view gets a
            // RetryCallbackListener that fetches the points again.
            if (cobPoint.total == null) {
                activity.findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.VIEW_STATE_ERROR
                activity.findViewById<ErrorView>(R.id.error_view)
                    .setRetryListener(RetryCallbackListener(activity.viewModel::fetchCobPoint))
            } else {
                activity.findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.VIEW_STATE_CONTENT
            }
        }
    }

}
