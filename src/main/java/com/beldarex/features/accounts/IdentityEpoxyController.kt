/*
 * Builds one row per KYC tier, tiers 1 to 3, from a KycTiers snapshot and adds each row to this
 * Epoxy controller. Each loop pass fills a row with its status, limit text, note, button and
 * position. Only tier 2 gets a button, which opens KycTierFragment in R.id.container and logs the
 * click. The button label and the logged action both depend on the tier two status.
 */
package com.beldarex.features.accounts

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.beldarex.EventParams
import com.beldarex.exchange.R
import com.beldarex.features.kyc.KycTierFragment
import com.beldarex.model.KycTierStatus
import com.beldarex.model.KycTiers
import com.beldarex.util.logEvent
import com.beldarex.util.replaceFragment

class IdentityEpoxyController(val context: Context) : TypedEpoxyController<KycTiers>() {

    override fun buildModels(data: KycTiers) {
        for (i in 1..3) {
            val model = TierRowModelBuilder()
            val builder = model as TierRowModel
            builder.id(i)
            builder.tier(i)
            // KycTiers has no status for tier 3, so that row is always NOT_AVAILABLE.
            builder.status(
                when (i) {
                    1 -> data.tierOneStatus
                    2 -> data.tierTwoStatus
                    else -> KycTierStatus.NOT_AVAILABLE
                }
            )
            // Tier 3 gets an empty limit here, but its limit text is overwritten below.
            val withdrawLimit = when (i) {
                1 -> "3 BTC"
                2 -> "100 BTC"
                else -> ""
            }
            builder.limitText(
                context.getString(
                    R.string.exchange_accounts_identity_deposit_limit,
                    context.getString(R.string.exchange_accounts_identity_no_limit)
                ) + "\n" + context.getString(R.string.exchange_accounts_identity_withdraw_limit, withdrawLimit)
            )
            // This runs after the general limitText call, so for tier 3 the later call replaces
            // the deposit and withdraw text with the coming-soon line.
            if (i == 3) {
                builder.note(R.string.exchange_kyc_coming_soon)
                builder.limitText("\n" + context.getString(R.string.exchange_kyc_coming_soon))
            }
            builder.showButton(i == 2)
            if (i == 2) {
                // Statuses that still need input get the activate label, and submitted or finished
                // ones get the review label.
                when (data.tierTwoStatus) {
                    KycTierStatus.NOT_AVAILABLE, KycTierStatus.REJECTED, KycTierStatus.SAVED ->
                        builder.buttonText(R.string.exchange_kyc_active_button)
                    KycTierStatus.QUEUED, KycTierStatus.VERIFIED, KycTierStatus.QUEUED_IN_COMMITTEE ->
                        builder.buttonText(R.string.exchange_kyc_review_button)
                }
                builder.onButtonClick(View.OnClickListener {
                    val activity = context as? AppCompatActivity
                    // If the context is not an AppCompatActivity, no fragment opens, but the event
                    // below is still logged.
                    activity?.replaceFragment(KycTierFragment(), R.id.container, "KycTire$i")
                    // Inside this branch i is always 2, so the action is "submit" or "review",
                    // matching the button label.
                    val action = if (i == 2) {
                        when (data.tierTwoStatus) {
                            KycTierStatus.NOT_AVAILABLE, KycTierStatus.REJECTED, KycTierStatus.SAVED -> "submit"
                            KycTierStatus.QUEUED, KycTierStatus.VERIFIED, KycTierStatus.QUEUED_IN_COMMITTEE -> "review"
                        }
                    } else {
                        null
                    }
                    context.logEvent("account_kyc_form_clicked", EventParams(null, null, i, action))
                })
            } else if (i != 3) {
                builder.note("")
            }
            builder.rowPosition(
                when (i) {
                    1 -> 1
                    3 -> 2
                    else -> 0
                }
            )
            // Each row is added under its own id from 1 to 3, so the three models stay distinct.
            model.addTo(this)
        }
    }
}
