/*
 * Shows wallet deposits and withdrawals as history rows in a RecyclerView, backed by a mutable
 * list it shares with the caller. setItems replaces the whole list and addItems appends a page,
 * and each sends the matching range notifications so RecyclerView rebinds only what changed. Each
 * ViewHolder binds one Funds entry in bindFunds. It picks which address, transaction id, memo and
 * tag views to show from the deposit or withdrawal type, and maps the status to a label.
 * Unfinished withdrawals get a FundsMenuClickListener, and a cancel selection that reaches
 * onBottomSheetItemClick asks the wallet repository to cancel that withdrawal.
 */
package app.enummap.transfer

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.formatDateTime
import app.common.getWalletRepository
import app.main.NumberUtils
import com.beldarex.BeldarexApp
import com.beldarex.exchange.R
import com.beldarex.features.wallet.history.Funds
import com.beldarex.features.wallet.history.WalletTransType
import com.beldarex.model.DepositType
import com.beldarex.model.WalletTransStatus
import com.beldarex.model.WithdrawalType
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.list_item_model_history.view.*
import org.jetbrains.anko.backgroundColorResource
import java.util.Date

/**
 * data is held by reference, so setItems and addItems also change the caller's list.
 */
class FundsAdapter(val data: MutableList<Funds>) : RecyclerView.Adapter<FundsAdapter.ViewHolder>() {

    /**
     * Removal is announced with the old size before insertion with the new one. For example,
     * replacing 5 rows with 3 gives remove(0, 5) and then insert(0, 3). An empty list just clears
     * the rows.
     */
    fun setItems(list: List<Funds>) {
        val oldSize = data.size
        data.clear()
        notifyItemRangeRemoved(0, oldSize)
        data.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }

    /**
     * New items go after the existing ones, so the insert range starts at the old size. For
     * example, 10 rows plus 4 new ones inserts positions 10 to 13.
     */
    fun addItems(list: List<Funds>) {
        val oldSize = data.size
        data.addAll(list)
        notifyItemRangeInserted(oldSize, list.size)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_model_history, parent, false))

    /**
     * Partial rebind entry point, where payloads carry whatever was passed to notifyItemChanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
        // a Funds payload replaces the item before rebinding
        when {
            // With no payload, the stored item gets a plain full bind.
            payloads.isEmpty() -> onBindViewHolder(holder, position)
            payloads[0] is Funds -> {
                data[position] = payloads[0] as Funds
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Full bind. bindFunds sets visibility, text and click state on every pass, so recycled rows
     * do not keep another item's views.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindFunds(data[position])
    }

    /**
     * Also receives menu selections through onBottomSheetItemClick. Only the cancel action is acted on.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            BottomSheetItemClickListener {

        /**
         * Cancels the withdrawal shown at this holder's current adapter position by its
         * transActionId. Success goes to ResponseConsumer and errors are only printed.
         */
        override fun onBottomSheetItemClick(item: MenuItem) {
            if (item.itemId == R.id.action_order_cancel) {

                val appContext = BeldarexApp.instance.applicationContext
                appContext.getWalletRepository()
                        .cancelGenericWithdrawal(data[adapterPosition].transActionId)
                        .subscribe(
                                ResponseConsumer,
                                Consumer { throwable -> throwable.printStackTrace() })
            }
        }

        /**
         * RxView visibility consumers map false to GONE and true to VISIBLE.
         */
        private fun hideDescription() = RxView.visibility(itemView.history_description).accept(false)

        private fun showAddress(address: String?) {
            RxView.visibility(itemView.history_address_title).accept(true)
            itemView.history_address.setText(address)
            RxView.visibility(itemView.history_address).accept(true)
        }

        /**
         * Hides the title and the value together and clears the value text.
         */
        private fun hideAddress() {
            RxView.visibility(itemView.history_address_title).accept(false)
            itemView.history_address.setText("")
            RxView.visibility(itemView.history_address).accept(false)
        }

        private fun showTxid(txid: String?){
            RxView.visibility(itemView.history_txid_title).accept(true)
            itemView.history_txid.setText(txid)
            RxView.visibility(itemView.history_txid).accept(true)
        }

        /**
         * Sets every row view from one Funds entry. The order matters because later steps override
         * earlier ones: click handling chosen from the tx hash is replaced for unfinished
         * withdrawals, and the confirmation suffix is appended to the status label set just before
         * it.
         */
        fun bindFunds(funds: Funds) {

            // Rows alternate color by position: odd rows (1, 3, ...) are ironGray and even rows
            // are colorPrimaryDark.
            itemView.backgroundColorResource =
                    if (adapterPosition % 2 == 1) {
                        R.color.ironGray
                    } else {
                        R.color.colorPrimaryDark
                    }

            itemView.history_title.text = "${funds.currency} - ${funds.amount}"
            // funds.fee is read here as a millisecond timestamp when it is nonzero. With fee 0 the
            // subtitle shows createdAt instead.
            itemView.history_subtitle.text = Date(
                    if (funds.fee != 0L) {
                        funds.fee
                    } else {
                        funds.createdAt
                    }).formatDateTime()
            // The negative button is never shown in this list.
            itemView.history_button_negative.visibility = View.GONE
            // The memo title and value show only for a non-null, non-empty remark, and the memo
            // text falls back to empty for null.
            itemView.history_memo_title.visibility = if (funds.remark.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            itemView.history_memo.visibility = if (funds.remark.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            itemView.history_memo.text = funds.remark ?: ""

            // Any of the four internal deposit or withdrawal types prefixes the tx id title with
            // the internal transfer label. The same test drives the internal tag below.
            itemView.history_txid_title.text = if(funds.withdrawalType == WithdrawalType.INTERNAL_WITHDRAWAL
                    || funds.withdrawalType == WithdrawalType.INTERNAL_TRANSFER
                    || funds.depositType == DepositType.INTERNAL_DEPOSIT
                    || funds.depositType == DepositType.INTERNAL_TRANSFER) {
                "${itemView.context.getString(R.string.exchange_funds_internal_transfer)} ${itemView.context.getString(R.string.exchange_funds_address_tx_id)}"
            } else {
                itemView.context.getString(R.string.exchange_funds_address_tx_id)
            }

            itemView.history_internal_tag.visibility = if (funds.depositType == DepositType.INTERNAL_TRANSFER
                    || funds.depositType == DepositType.INTERNAL_DEPOSIT
                    || funds.withdrawalType == WithdrawalType.INTERNAL_WITHDRAWAL
                    || funds.withdrawalType == WithdrawalType.INTERNAL_TRANSFER) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The tx id group shows only for a non-empty hash.
            RxView.visibility(itemView.history_txid_group).accept(funds.txHash.isNotEmpty())
            if (funds.txHash.isNotEmpty()) {
                itemView.history_txid.text = funds.txHash
                itemView.isClickable = true
                // Only external transfers with a hash open a transaction link on tap. Internal
                // rows and rows without a hash have the listener cleared, so a recycled view
                // cannot keep an old one.
                if (funds.depositType != DepositType.INTERNAL_DEPOSIT
                        && funds.depositType != DepositType.INTERNAL_TRANSFER
                        && funds.withdrawalType != WithdrawalType.INTERNAL_WITHDRAWAL
                        && funds.withdrawalType != WithdrawalType.INTERNAL_TRANSFER) {
                    itemView.setOnClickListener(TxLinkClickListener(itemView, this@ViewHolder, funds))
                } else {
                    itemView.setOnClickListener(null)
                    itemView.isClickable = false
                }
            } else {
                itemView.setOnClickListener(null)
                itemView.isClickable = false
            }

            when (funds.type) {
                WalletTransType.WITHDRAWAL -> {

                    // true when the withdrawal type was handled here
                    val showAddress = when (funds.withdrawalType) {
                        WithdrawalType.IOTA -> {
                            hideAddress()
                            hideDescription()
                            showTxid(funds.txHash)
                            true
                        }
                        WithdrawalType.INTERNAL_WITHDRAWAL, WithdrawalType.INTERNAL_TRANSFER -> {
                            hideDescription()
                            showTxid(funds.txHash)
                            hideAddress()
                            true
                        }
                        else -> false
                    }

                    // Any other withdrawal type shows its destination address along with the tx
                    // id.
                    if (!showAddress) {
                        hideDescription()
                        showTxid(funds.txHash)
                        showAddress(funds.address)
                        showTxid(funds.txHash)
                    }

                    // Unfinished withdrawals replace any link listener set above with the menu
                    // listener, which is the route to the cancel action.
                    if (!funds.status.isFinished) {
                        itemView.isClickable = true
                        itemView.setOnClickListener(FundsMenuClickListener(itemView, this, funds))
                    }

                    // Withdrawals label SENT, PENDING and CONFIRMED all as sent, and any unlisted
                    // status reads as processing.
                    itemView.history_button_positive.setText(NumberUtils.getLocalizedString(when (funds.status) {
                        WalletTransStatus.APPROVED -> R.string.exchange_funds_tx_status_approved
                        WalletTransStatus.PENDING_2FA_AUTH -> R.string.exchange_funds_tx_pending_two_factor_auth
                        WalletTransStatus.PENDING_EMAIL_AUTH -> R.string.exchange_funds_tx_pending_email_auth
                        WalletTransStatus.PENDING_APPROVAL -> R.string.exchange_funds_tx_status_pending_approval
                        WalletTransStatus.SENT, WalletTransStatus.PENDING, WalletTransStatus.CONFIRMED -> R.string.exchange_funds_tx_status_sent
                        WalletTransStatus.REJECTED -> R.string.exchange_funds_tx_status_rejected
                        WalletTransStatus.INVALID -> R.string.exchange_funds_tx_status_invalid
                        WalletTransStatus.CANCELLED -> R.string.exchange_funds_tx_status_cancelled
                        else -> R.string.exchange_funds_tx_status_processing
                    }))
                }
                // IOTA and internal deposits hide the address, while all other deposit types show
                // it next to the tx id.
                WalletTransType.DEPOSIT -> {
                    when (funds.depositType) {
                        DepositType.IOTA -> {
                            hideDescription()
                            hideAddress()
                            showTxid(funds.txHash)
                        }
                        DepositType.INTERNAL_DEPOSIT, DepositType.INTERNAL_TRANSFER -> {
                            hideDescription()
                            showTxid(funds.txHash)
                            hideAddress()
                        }
                        else -> {
                            hideDescription()
                            showAddress(funds.address)
                            showTxid(funds.txHash)
                        }
                    }

                    // Unlike withdrawals, deposits give PENDING and CONFIRMED their own labels.
                    itemView.history_button_positive.setText(NumberUtils.getLocalizedString(when (funds.status) {
                        WalletTransStatus.APPROVED -> R.string.exchange_funds_tx_status_approved
                        WalletTransStatus.PENDING_2FA_AUTH -> R.string.exchange_funds_tx_pending_two_factor_auth
                        WalletTransStatus.PENDING_EMAIL_AUTH -> R.string.exchange_funds_tx_pending_email_auth
                        WalletTransStatus.PENDING_APPROVAL -> R.string.exchange_funds_tx_status_pending_approval
                        WalletTransStatus.SENT -> R.string.exchange_funds_tx_status_sent
                        WalletTransStatus.REJECTED -> R.string.exchange_funds_tx_status_rejected
                        WalletTransStatus.INVALID -> R.string.exchange_funds_tx_status_invalid
                        WalletTransStatus.CANCELLED -> R.string.exchange_funds_tx_status_cancelled
                        WalletTransStatus.PENDING -> R.string.exchange_funds_tx_status_pending
                        WalletTransStatus.CONFIRMED -> R.string.exchange_funds_tx_status_confirmed
                        else -> R.string.exchange_funds_tx_status_processing
                    }))
                }
            }

            // When both counts are present and differ, they are appended to the status label,
            // truncated to Int. For example, confirmations 3 and networkFee 12 turn "Sent" into
            // "Sent (3/12)". Equal counts leave the label unchanged.
            if ((funds.type == WalletTransType.WITHDRAWAL || funds.type == WalletTransType.DEPOSIT)
                    && funds.confirmations != null && funds.networkFee != null
                    && funds.confirmations != funds.networkFee) {
                itemView.history_button_positive.apply {
                    setText("$text (" +
                            "${funds.confirmations.toInt()}/${funds.networkFee.toInt()}" +
                            ")")
                }
            }
        }
    }
}
