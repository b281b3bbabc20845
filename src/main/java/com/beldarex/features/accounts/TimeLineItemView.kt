/*
 * Renders one tier row of an identity-verification timeline as a LinearLayout that inflates its
 * layout and binds the child views at construction. Callers fill in the row through the setters:
 * titles, level, button text, enabled state and click handling, plus tier status. setLine,
 * setStatus and setLevel(3) all write the timeline marker colour, so whichever of them runs last
 * decides the colour shown.
 */
package com.beldarex.features.accounts

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.beldarex.exchange.R
import com.beldarex.model.KycTierStatus
import com.beldarex.widget.CustomTimelineView
import com.jakewharton.rxbinding2.view.RxView
import mehdi.sakout.fancybuttons.FancyButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColorResource

class TimeLineItemView(
    context: Context
) : LinearLayout(context) {

    /**
     * Inflation must come before ButterKnife.bind so the bound IDs exist in this view; the
     * lateinit fields below have no initializers, so binding here leaves them set.
     */
    init {
        inflate(context, R.layout.list_item_identity_auth, this)
        ButterKnife.bind(this)
    }

    @BindView(R.id.timeline_view) lateinit var rootView: ConstraintLayout
    @BindView(R.id.identity_time_marker) lateinit var timelineView: CustomTimelineView
    @BindView(R.id.identity_level_daily_title) lateinit var dailyTitle: TextView
    @BindView(R.id.identity_level_daily_subtitle) lateinit var dailySubtitle: TextView
    @BindView(R.id.identity_level) lateinit var level: TextView
    @BindView(R.id.identity_button) lateinit var button: FancyButton
    @BindView(R.id.identity_level_status) lateinit var status: TextView

    /**
     * Each status sets the label text and colour and the marker colour. NOT_AVAILABLE and SAVED
     * hide the label and grey the marker. QUEUED pairs gray text with a green marker. Any other
     * value leaves the row as it was.
     */
    fun setStatus(kycStatus: KycTierStatus) {
        when(kycStatus) {
            KycTierStatus.NOT_AVAILABLE, KycTierStatus.SAVED -> {
                status.visibility = View.GONE
                timelineView.markerColor = ContextCompat.getColor(context, R.color.time_line_grey)
            }
            KycTierStatus.VERIFIED -> {
                status.textColorResource = R.color.cobinGreen
                status.setText(R.string.exchange_kyc_tier_status_verified)
                timelineView.markerColor = ContextCompat.getColor(context, R.color.cobinGreen)
            }
            KycTierStatus.QUEUED -> {
                status.textColorResource = R.color.gray
                status.setText(R.string.exchange_kyc_tier_status_queued)
                timelineView.markerColor = ContextCompat.getColor(context, R.color.cobinGreen)
            }
            KycTierStatus.REJECTED -> {
                status.textColorResource = R.color.cobinRed
                status.setText(R.string.exchange_kyc_tier_status_rejected)
                timelineView.markerColor = ContextCompat.getColor(context, R.color.cobinRed)
            }
            else -> {}
        }
    }

    fun setDailyTitle(description: CharSequence?) {
        dailyTitle.text = description
    }

    fun setDailySubtitle(description: CharSequence) {
        dailySubtitle.text = description
    }

    /**
     * Only levels 1 to 3 change anything. For example, setLevel(3) hides the action button, sets
     * the row's minimum height to 80 dp converted to pixels, colours the marker with colorPrimary
     * and fades the level and subtitle text.
     */
    fun setLevel(value: Int) {
        when(value) {
            1 -> {
                level.text = context.getString(R.string.exchange_kyc_level_1)
                timelineView.setLineColor(ContextCompat.getColor(context, R.color.time_line_grey), 1)
            }
            2 -> {
                level.text = context.getString(R.string.exchange_kyc_level_2)
            }
            3 -> {
                level.text = context.getString(R.string.exchange_kyc_level_3)
                button.visibility = View.GONE
                rootView.minHeight = context.dip(80)
                timelineView.markerColor = ContextCompat.getColor(context, R.color.colorPrimary)
                level.textColorResource = R.color.transparent30
                dailySubtitle.textColorResource = R.color.transparent30
            }
            else -> {}
        }
    }

    fun setButton(description: CharSequence) {
        button.setText(description.toString())
    }
    /**
     * RxView.enabled returns a consumer that sets the button's enabled flag, and accept applies
     * the value immediately.
     */
    fun setButtonEnable(value: Boolean) {
        RxView.enabled(button).accept(value)
    }

    /**
     * This resets the marker to grey after initLine, overwriting any colour set earlier by
     * setStatus or setLevel.
     */
    fun setLine(value: Int) {
        timelineView.initLine(value)
        timelineView.markerColor = ContextCompat.getColor(context, R.color.time_line_grey)
    }

    /**
     * A null listener removes the button's click handler.
     */
    fun setClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

}
