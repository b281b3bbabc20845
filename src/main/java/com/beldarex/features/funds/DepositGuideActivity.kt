/*
 * Shows a deposit guide where the user picks between two cards, and each card puts its own guide
 * fragment into the container. Every choice is logged as an event. Pressing the toolbar's
 * navigation button closes the screen and logs which step the user was on.
 */
package com.beldarex.features.funds

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.beldarex.BaseAppCompatActivity
import com.beldarex.EventParams
import com.beldarex.R
import com.beldarex.extensions.addFragment
import com.beldarex.extensions.logEvent
import kotlinx.android.synthetic.main.activity_deposit_guide.*
import org.jetbrains.anko.sdk25.coroutines.onClick

class DepositGuideActivity : BaseAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit_guide)

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            finish()

            // An empty back stack is logged as closing from the group choice. Otherwise the first
            // fragment's type picks the path.
            if (supportFragmentManager.backStackEntryCount == 0) {
                logEvent("deposit_tutorial_group_chose", EventParams(chose_path = "close"))
            } else {
                // Any fragment other than the buy-crypto guide is logged as have_crypto.
                if (supportFragmentManager.fragments[0] is DepositGuideBuyCryptoFragment) {
                    logEvent("deposit_tutorial_clicked", EventParams(clicked_path = "no_crypto", close = "close"))
                } else {
                    logEvent("deposit_tutorial_clicked", EventParams(clicked_path = "have_crypto", close = "close"))
                }
            }
        }

        card_view_box.onClick {
            (this@DepositGuideActivity as? AppCompatActivity)
                    ?.addFragment(DepositGuideBuyCryptoFragment(), R.id.container, "DepositGuideBuyCrypto")
            logEvent("deposit_tutorial_group_chose", EventParams(chose_path = "no_crypto"))
        }

        card_view_crypto.onClick {
            (this@DepositGuideActivity as? AppCompatActivity)
                    ?.addFragment(DepositGuideDepositFragment(), R.id.container, "DepositGuideDeposit")
            logEvent("deposit_tutorial_group_chose", EventParams(chose_path = "have_crypto"))
        }
    }
}
