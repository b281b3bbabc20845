/*
 * Pushes each new state into the multi state view; a null state is sent as -1.
 */
package app.kyc

import androidx.lifecycle.Observer
import com.beldarex.exchange.R
import com.kennyc.view.MultiStateView

class ViewStateObserver(private val viewModel: KycLevelThreeFragment) : Observer<Int> {
  override fun onChanged(t: Int?) {
    viewModel.requireView().findViewById<MultiStateView>(R.id.kyc_multi_state_view)
        .setViewState(t ?: -1)
  }
}
