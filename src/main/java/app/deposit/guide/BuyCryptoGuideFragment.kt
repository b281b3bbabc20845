/*
 * Shows the buy-crypto step of the deposit tutorial. onCreateView inflates its layout without
 * attaching it to the container, and onViewCreated wires the single learn-more button. That button
 * opens a help article in a custom tab, then logs "deposit_tutorial_clicked" with have_crypto
 * "no_crypto" and action "learn_more".
 */
package app.deposit.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.openCustomTab
import app.main.AnalyticsEventTracker
import app.main.OrderParams
import com.beldarex.exchange.R
import kotlinx.android.synthetic.main.fragment_deposit_guide_buy_crypto.*
import kotlinx.coroutines.experimental.android.UI
import org.jetbrains.anko.sdk25.coroutines.onClick

class BuyCryptoGuideFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_deposit_guide_buy_crypto, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The handler runs on the UI coroutine context. requireActivity throws if the fragment is
        // no longer attached when the click is handled.
        learn_more_btn.onClick(UI) {
            requireActivity().openCustomTab(
                "https://support.example/hc/en-us/articles/360006692852-Trading-with-fiat-tutorial"
            )

            AnalyticsEventTracker.trackEvent(
                "deposit_tutorial_clicked",
                OrderParams(
                    have_crypto = "no_crypto",
                    action = "learn_more"
                )
            )
        }
    }
}
