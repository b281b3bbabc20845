/*
 * Binds one wallet funds history row in an Epoxy list by writing the model's attributes into the
 * FundsHolder views each time bind runs. The status decides whether the transaction hash group is
 * shown with a tap that opens a block explorer page. For a withdrawal waiting on 2FA, email or
 * approval, the status instead makes a tap open a bottom sheet, whose cancel item is handled by
 * onBottomSheetItemClick. Status and type together pick the positive button's label, and a
 * confirmation count may be appended to it. Cancellation results go to ResultPrinter, and errors
 * are printed as stack traces.
 */
package com.beldarex.features.funds

import android.support.constraint.Group
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.beldarex.BeldarexApp
import com.beldarex.StringResolver
import com.beldarex.exchange.R
import com.beldarex.features.exchange.ExplorerUrls
import com.beldarex.helpers.ApiHelper
import com.beldarex.model.BaseEpoxyHolder
import com.beldarex.model.WalletTransStatus
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import mehdi.sakout.fancybuttons.FancyButton

/**
 * The model is its own bottom sheet item listener, so the sheet opened in bind reports clicks back
 * to onBottomSheetItemClick, which reads this model's transId.
 */
@EpoxyModelClass(layout = R.layout.exchange_model_funds)
abstract class FundsModel : EpoxyModelWithHolder<FundsModel.FundsHolder>(),
        BottomSheetItemClickListener {

    class FundsHolder : BaseEpoxyHolder() {
        @BindView(R.id.history_button_negative)
        lateinit var negative: FancyButton
        @BindView(R.id.history_button_positive)
        lateinit var positive: FancyButton
        @BindView(R.id.history_title)
        lateinit var title: TextView
        @BindView(R.id.history_subtitle)
        lateinit var subtitle: TextView
        @BindView(R.id.history_address)
        lateinit var address: TextView
        @BindView(R.id.history_txid)
        lateinit var txId: TextView

    }

    /**
     * Defaults to WITHDRAWAL, so a model built without a type gets the withdrawal labels and the
     * cancel sheet in the pending states.
     */
    @EpoxyAttribute
    var type: WalletTransType = WalletTransType.WITHDRAWAL

    @EpoxyAttribute
    var address: String = ""

    @EpoxyAttribute
    var amount: String = ""

    @EpoxyAttribute
    var currency: String = ""

    @EpoxyAttribute
    var subtitle: String = ""

    @EpoxyAttribute
    var txId: String = ""

    @EpoxyAttribute
    var status: WalletTransStatus = WalletTransStatus.PENDING

    /**
     * Both counts stay null unless set; the label suffix is added only when confirmations is
     * non-null and differs from requiredConfirmations.
     */
    @EpoxyAttribute
    var confirmations: Int? = null

    @EpoxyAttribute
    var requiredConfirmations: Int? = null

    /**
     * Identifier sent to cancelWithdrawal; separate from txId, which is the hash shown in the row
     * and put into the explorer URL.
     */
    @EpoxyAttribute
    var transId: String = ""

    /**
     * A color resource id, not a color value, because bind passes it to setBackgroundResource.
     */
    @EpoxyAttribute
    var background: Int = R.color.colorPrimaryDark

    override fun bind(holder: FundsHolder) {
        super.bind(holder)
        // For example, currency BTC and amount 0.5 give the title BTC-0.5.
        holder.title.text = "$currency-$amount"

        holder.subtitle.text = subtitle

        holder.address.text = address

        holder.txId.text = txId

        holder.negative.visibility = View.GONE

        // Each branch sets both clickability and the hash group's visibility, because a recycled
        // row view keeps whatever the previous binding left.
        with(holder.view) {
            setBackgroundResource(background)

            when (status) {
                WalletTransStatus.SENT,
                WalletTransStatus.PENDING,
                WalletTransStatus.CONFIRMED -> {
                    val group =
                            findViewById<Group>(R.id.history_txid_group)
                    group.visibility = View.VISIBLE

                    isClickable = true
                    // The URL is built at tap time from currency and txId. A template from
                    // ExplorerUrls has its {tx_hash} placeholder replaced. Only when no template
                    // exists is the currency compared with the btc and usdt strings, and every
                    // other currency takes the last branch.
                    setOnClickListener {
                        // Prefer the configured explorer URL, else fall back to a default explorer
                        val url = ExplorerUrls[currency]?.replace("{tx_hash}", txId)
                                ?: when (currency) {
                                    context.getString(R.string.btc) ->
                                        "https://blockchain.info/tx/$txId"
                                    context.getString(R.string.usdt) ->
                                        "https://omniexplorer.info/lookuptx.aspx?txid=$txId"
                                    else /* Ethereum */ ->
                                        "https://etherscan.io/tx/$txId"
                                }

                        // Opens the page with the application context rather than the view's
                        // context.
                        ApiHelper.openWebUrl(BeldarexApp.instance.applicationContext, url)
                    }
                }

                WalletTransStatus.APPROVED,
                WalletTransStatus.REJECTED,
                WalletTransStatus.CANCELLED,
                WalletTransStatus.INVALID,
                WalletTransStatus.PROCESSING -> {
                    isClickable = false
                    val group =
                            findViewById<Group>(R.id.history_txid_group)
                    group.visibility = View.GONE
                }

                WalletTransStatus.PENDING_2FA_AUTH,
                WalletTransStatus.PENDING_EMAIL_AUTH,
                WalletTransStatus.PENDING_APPROVAL -> {
                    // Only withdrawals awaiting 2FA, email or approval open the action sheet.
                    // Deposits in these states are not clickable and hide the hash group.
                    if (type == WalletTransType.WITHDRAWAL) {
                        val group =
                                findViewById<Group>(R.id.history_txid_group)
                        group.visibility = View.GONE

                        isClickable = true
                        setOnClickListener {
                            // A new sheet is built from menu_bottom_history on every tap, with
                            // this model as item listener, so a chosen item acts on this model's
                            // transId.
                            val builder = BottomSheetBuilder(
                                    context,
                                    R.style.AppTheme_BottomSheetDialog_Custom
                            )
                            builder.setMode(0)
                            builder.setMenu(R.menu.menu_bottom_history)
                            val dialog = builder
                                    .setItemClickListener(this@FundsModel)
                                    .createDialog()

                            dialog.show()
                        }
                    } else {
                        isClickable = false
                        val group =
                                findViewById<Group>(R.id.history_txid_group)
                        group.visibility = View.GONE
                    }
                }
            }
        }


        // Withdrawals share one sent label for SENT, PENDING and CONFIRMED, while deposits get a
        // separate label for each of those three; all other statuses map the same way for both
        // types.
        holder.positive.text =
                if (type == WalletTransType.WITHDRAWAL) {
                    StringResolver.getString(
                            when (status) {
                                WalletTransStatus.PROCESSING ->
                                    R.string.exchange_funds_tx_status_processing

                                WalletTransStatus.SENT,
                                WalletTransStatus.PENDING,
                                WalletTransStatus.CONFIRMED ->
                                    R.string.exchange_funds_tx_status_sent

                                WalletTransStatus.APPROVED ->
                                    R.string.exchange_funds_tx_status_approved

                                WalletTransStatus.REJECTED ->
                                    R.string.exchange_funds_tx_status_rejected

                                WalletTransStatus.CANCELLED ->
                                    R.string.exchange_funds_tx_status_cancelled

                                WalletTransStatus.INVALID ->
                                    R.string.exchange_funds_tx_status_invalid

                                WalletTransStatus.PENDING_2FA_AUTH ->
                                    R.string.exchange_funds_tx_pending_two_factor_auth

                                WalletTransStatus.PENDING_EMAIL_AUTH ->
                                    R.string.exchange_funds_tx_pending_email_auth

                                WalletTransStatus.PENDING_APPROVAL ->
                                    R.string.exchange_funds_tx_status_pending_approval
                            }
                    )
                } else {
                    StringResolver.getString(
                            when (status) {
                                WalletTransStatus.SENT ->
                                    R.string.exchange_funds_tx_status_sent
                                WalletTransStatus.PENDING ->
                                    R.string.exchange_funds_tx_status_pending
                                WalletTransStatus.CONFIRMED ->
                                    R.string.exchange_funds_tx_status_confirmed
                                WalletTransStatus.PROCESSING ->
                                    R.string.exchange_funds_tx_status_processing

                                WalletTransStatus.APPROVED ->
                                    R.string.exchange_funds_tx_status_approved

                                WalletTransStatus.REJECTED ->
                                    R.string.exchange_funds_tx_status_rejected

                                WalletTransStatus.CANCELLED ->
                                    R.string.exchange_funds_tx_status_cancelled

                                WalletTransStatus.INVALID ->
                                    R.string.exchange_funds_tx_status_invalid

                                WalletTransStatus.PENDING_2FA_AUTH ->
                                    R.string.exchange_funds_tx_pending_two_factor_auth

                                WalletTransStatus.PENDING_EMAIL_AUTH ->
                                    R.string.exchange_funds_tx_pending_email_auth

                                WalletTransStatus.PENDING_APPROVAL ->
                                    R.string.exchange_funds_tx_status_pending_approval
                            }
                    )
                }

        // Appends progress: with 3 confirmations of 6 required, the label gets (3/6) added. At 6
        // of 6 no suffix is added, and a null confirmations skips the suffix.
        if (confirmations != null && confirmations != requiredConfirmations) {
            holder.positive.text = "${holder.positive.text} ($confirmations/$requiredConfirmations)"
        }

        holder.txId.text = txId
    }

    /**
     * Only the cancel item has an action: it asks the API to cancel the withdrawal by transId,
     * logs the result through ResultPrinter and prints any error's stack trace. Other item ids are
     * ignored.
     */
    override fun onBottomSheetItemClick(item: MenuItem) {
        when (item.itemId) {
            R.id.action_order_cancel ->
                ApiHelper
                        .getApi(BeldarexApp.instance.applicationContext)
                        .cancelWithdrawal(transId)
                        .subscribe(
                                ResultPrinter,
                                Throwable::printStackTrace
                        )
        }
    }
}
