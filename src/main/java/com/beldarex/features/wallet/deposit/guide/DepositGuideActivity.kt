/*
 * Shows a deposit guide where the user picks one of two cards. Each card swaps a matching guide
 * fragment into the container and records the same analytics event, with a group value that names
 * the choice.
 */
package com.beldarex.features.wallet.deposit.guide

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.main.AnalyticsEventTracker
import com.beldarex.BaseActivity
import app.main.OrderParams
import app.common.replaceFragment
import app.deposit.guide.BuyCryptoGuideFragment
import app.deposit.guide.CloseClickListener
import app.deposit.guide.DepositGuideFragment
import com.beldarex.exchange.R

import kotlinx.coroutines.android.UI

import kotlinx.android.synthetic.main.activity_deposit_guide.*

import org.jetbrains.anko.sdk25.coroutines.onClick

class DepositGuideActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit_guide)

        setSupportActionBar(toolbar)
        // The toolbar's navigation button is handled by CloseClickListener, which is given this
        // activity.
        toolbar.setNavigationOnClickListener(CloseClickListener(this))

        // onClick(UI) runs the handler as a coroutine on the Android main thread, so the fragment
        // transaction happens on the UI thread.
        card_view_box.onClick(UI) {
            (this@DepositGuideActivity as? AppCompatActivity)?.let { activity ->
                activity.replaceFragment(
                        BuyCryptoGuideFragment(),
                        R.id.container,
                        "DepositGuideBuyCrypto")
            }

            // Both cards send this same event name, and only the group parameter, "no_crypto"
            // here, tells the two choices apart.
            AnalyticsEventTracker.trackEvent(
                    "deposit_tutorial_group_chose",
                    OrderParams(group = "no_crypto")
            )
        }

        // The card for users who already hold crypto opens the deposit guide fragment in the same
        // container.
        card_view_crypto.onClick(UI) {
            (this@DepositGuideActivity as? AppCompatActivity)?.let { activity ->
                activity.replaceFragment(
                        DepositGuideFragment(),
                        R.id.container,
                        "DepositGuideDeposit")
            }

            // Same event as the other card, with the group set to "have_crypto".
            AnalyticsEventTracker.trackEvent(
                    "deposit_tutorial_group_chose",
                    OrderParams(group = "have_crypto")
            )
        }
    }
}
