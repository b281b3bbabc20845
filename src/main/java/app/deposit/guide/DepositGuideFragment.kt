/*
 * Shows the have-crypto step of the deposit tutorial with two buttons, both handled on the UI
 * coroutine context. The learn-more button opens a help article in a custom tab, and the deposit
 * button starts DepositActivity. Each then logs "deposit_tutorial_clicked" with have_crypto
 * "have_crypto" and an action naming the button. That lets analytics tell it apart from the
 * buy-crypto step, which sends "no_crypto".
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
import com.beldarex.features.wallet.deposit.DepositActivity
import kotlinx.android.synthetic.main.fragment_deposit_guide_deposit.*
import kotlinx.coroutines.experimental.android.UI
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk25.coroutines.onClick

class DepositGuideFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_deposit_guide_deposit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireActivity inside both handlers throws if the fragment is no longer attached when
        // the click is handled.
        learn_more_btn.onClick(UI) {
            requireActivity().openCustomTab(
                "https://support.example/hc/en-us/articles/115003501652-How-can-I-make-a-deposit"
            )

            AnalyticsEventTracker.trackEvent(
                "deposit_tutorial_clicked",
                OrderParams(
                    have_crypto = "have_crypto",
                    action = "learn_more"
                )
            )
        }

        deposit_btn.onClick(UI) {
            // Starts DepositActivity without extras.
            AnkoInternals.internalStartActivity(requireActivity(), DepositActivity::class.java, arrayOf())

            AnalyticsEventTracker.trackEvent(
                "deposit_tutorial_clicked",
                OrderParams(
                    have_crypto = "have_crypto",
                    action = "deposit"
                )
            )
        }
    }
}
