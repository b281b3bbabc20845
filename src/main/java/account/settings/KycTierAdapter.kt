/*
 * Shows the three verification levels as a timeline list, and binds every row from the same
 * KycTiers object. Each row gets its level from its adapter position and picks that tier's status.
 * From these it sets the status label, marker colour, limit text, header, action button and
 * timeline line style. The button opens the level-2 or level-3 form by replacing the fragment in
 * R.id.container.
 */
package account.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.replaceFragment
import app.common.setButtonText
import app.kyc.KycLevelFragment
import app.kyc.KycLevelThreeFragment
import com.beldarex.exchange.R
import com.beldarex.model.KycTierStatus
import com.beldarex.model.KycTiers
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.list_item_identity_auth.view.*
import kotlinx.coroutines.android.UI
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource

/**
 * One KycTiers feeds every row; rows differ only by their position.
 */
internal class KycTierAdapter(val data: KycTiers) : RecyclerView.Adapter<KycTierAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_identity_auth, parent, false)
    )

    /**
     * Fixed at three rows, one per tier, whatever the data holds.
     */
    override fun getItemCount(): Int = 3

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun formatString(@StringRes resId: Int, vararg formatArgs: Any): String =
            itemView.context.getString(resId, *formatArgs)

        fun bind(tiers: KycTiers) {
            // Positions are 0-based, so position 0 gives level 1. With no position (-1), level is
            // 0 and the status falls to NOT_AVAILABLE.
            val level = adapterPosition + 1
            itemView.identity_level.text = formatString(R.string.exchange_kyc_level_mobile, (level).toString())

            val levelStatus = when (level) {
                1 -> tiers.tierOneStatus
                2 -> tiers.tierTwoStatus
                3 -> tiers.tierThreeStatus
                else -> KycTierStatus.NOT_AVAILABLE
            }

            // QUEUED_IN_COMMITTEE matches no branch here, so the status text and marker are left
            // unchanged for it.
            when (levelStatus) {
                // A tier not yet started hides its status label and keeps a primary-colour marker.
                KycTierStatus.NOT_AVAILABLE, KycTierStatus.SAVED -> {
                    itemView.identity_level_status.visibility = View.GONE
                    itemView.identity_time_marker.markerColor = ContextCompat.getColor(itemView.context, R.color.colorPrimary)
                }
                // Queued pairs grey text with a green marker.
                KycTierStatus.QUEUED -> {
                    itemView.identity_level_status.textColorResource = R.color.gray
                    itemView.identity_level_status.setText(R.string.exchange_kyc_tier_status_queued)
                    itemView.identity_time_marker.markerColor = ContextCompat.getColor(itemView.context, R.color.cobinGreen)
                }
                KycTierStatus.REJECTED -> {
                    itemView.identity_level_status.textColorResource = R.color.cobinRed
                    itemView.identity_level_status.setText(R.string.exchange_kyc_tier_status_rejected)
                    itemView.identity_time_marker.markerColor = ContextCompat.getColor(itemView.context, R.color.cobinRed)
                }
                KycTierStatus.VERIFIED -> {
                    itemView.identity_level_status.textColorResource = R.color.cobinGreen
                    itemView.identity_level_status.setText(R.string.exchange_kyc_tier_status_verified)
                    itemView.identity_time_marker.markerColor = ContextCompat.getColor(itemView.context, R.color.cobinGreen)
                    // Only a verified tier also colours the timeline line green.
                    itemView.identity_time_marker.setLineColor(ContextCompat.getColor(itemView.context, R.color.cobinGreen), 1)
                }
                else -> {}
            }

            // The deposit limit is always the no-limit text placed into the crypto-deposit format.
            val depDailyLimit = formatString(R.string.exchange_accounts_identity_no_limit).let {
                return@let formatString(R.string.exchange_accounts_identity_crypto_deposit_limit, it)
            }
            // Crypto withdrawal limit is 3 BTC at level 1 and 100 BTC at levels 2 and 3.
            val witDailyLimit = if (level == 1) {
                formatString(R.string.exchange_accounts_identity_crypto_withdrawal_limit, "3 BTC")
            } else {
                formatString(R.string.exchange_accounts_identity_crypto_withdrawal_limit, "100 BTC")
            }

            // These USD limits are used only for level 3, below.
            val depUsdLimit = formatString(R.string.exchange_accounts_identity_fiat_deposit_limit, "15,000 USD")
            val witUsdLimit = formatString(R.string.exchange_accounts_identity_fiat_withdrawal_limit, "15,000 USD")

            // Level 1 shows start trading, level 2 higher limits, and level 3 or any other value
            // the fiat upgrade header.
            val header = when (level) {
                2 -> R.string.exchange_kyc_Upload_get_higher_limit
                1 -> R.string.exchange_kyc_Upload_start_trading_now
                else -> R.string.exchange_kyc_Upload_upgrade_to_fiat
            }
            itemView.identity_level_header_title.textResource = header

            // Example: level 3 gives the deposit line, the withdrawal line, a blank line and then
            // the two USD lines, each ending in a newline. Levels 1 and 2 get just the first two
            // lines.
            itemView.identity_level_daily_subtitle.text = buildString {
                appendln(depDailyLimit)
                appendln(witDailyLimit)
                if (level == 3) {
                    appendln()
                    appendln(depUsdLimit)
                    appendln(witUsdLimit)
                }
            }

            itemView.identity_level_daily_title.textResource = R.string.exchange_accounts_identity_daily_limit

            // RxBinding's consumer sets the enabled flag directly: on for every level except 1.
            RxView.enabled(itemView.identity_button).accept(level != 1)

            // Level 1 gets no button and no click handler.
            if (level < 2 || level > 3) itemView.identity_button.visibility = View.GONE
            else {
                itemView.identity_button.visibility = View.VISIBLE
                // Only levels 2 and 3 reach this branch, so this picks the matching tier.
                val tierStatus = if (level == 2) tiers.tierTwoStatus else tiers.tierThreeStatus
                // NOT_AVAILABLE matches no branch and leaves the button's text as it was.
                when (tierStatus) {
                    KycTierStatus.SAVED, KycTierStatus.REJECTED, KycTierStatus.QUEUED -> {
                        itemView.identity_button.setButtonText(R.string.exchange_kyc_active_button)
                    }
                    KycTierStatus.VERIFIED, KycTierStatus.QUEUED_IN_COMMITTEE -> {
                        itemView.identity_button.setButtonText(R.string.exchange_kyc_review_button)
                    }
                    else -> {}
                }

                // At level 3 no click handler is set while tier 2 is NOT_AVAILABLE, so the button
                // shows but opens nothing.
                if (!(level == 3 && tiers.tierTwoStatus == KycTierStatus.NOT_AVAILABLE)) {
                    itemView.identity_button.onClick(UI) {
                        // Returns quietly if the row's context is not an AppCompatActivity.
                        val activity = itemView.context as? AppCompatActivity ?: return@onClick
                        val fragment = if (level == 2) KycLevelFragment() else KycLevelThreeFragment()
                        // The back-stack tag carries the level, for example KycTire2 for level 2.
                        activity.replaceFragment(fragment, R.id.container, "KycTire$level")
                    }
                }
            }

            // Line style of the timeline: first item, last item, or in between
            val timeLinePosition = when (level) {
                1 -> 1
                3 -> 2
                else -> 0
            }

            // Level 2 and any unexpected level map to 0.
            itemView.identity_time_marker.setLineStyle(timeLinePosition)
        }
    }
}
