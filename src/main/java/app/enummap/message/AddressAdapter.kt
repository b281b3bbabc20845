/*
 * Shows withdrawal addresses in a RecyclerView, one row per item with name, address, an optional
 * memo and a transfer button. onCreateViewHolder inflates each row, stores the parent's context
 * and gives the row the theme's selectable background. onBindViewHolder then uses that stored
 * context to prefix EOS addresses and memos with localized labels and to add a chain name to ETH
 * entries.
 */
package app.enummap.message

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.enummap.wallet.WalletTabsFragment
import com.beldarex.exchange.R
import com.beldarex.features.wallet.choose.ChooseAddressActivity
import com.beldarex.model.Response
import com.beldarex.widget.CustomFancyButton
import com.jakewharton.rxbinding2.view.RxView

/**
 * The list is only read, never changed, so showing different addresses means building a new
 * adapter.
 */
class AddressAdapter(

        private val items: List<Response.WithdrawalAddress>

) : RecyclerView.Adapter<AddressAdapter.ViewHolder>()
{

    override fun getItemCount(): Int {

        return this.items.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A position past the end of the list leaves the holder as it was instead of throwing.
        this.items.getOrNull(position)?.apply {

            val isEOS = currency == "EOS"

            // For EOS the text becomes the address label, ":\n", then the address; other
            // currencies show the bare address.
            holder.addressView.text = StringBuilder(address).also {
                if (isEOS) {
                    it.insert(0, context.getString(R.string.exchange_funds_address) + ":\n")
                }
            }
            // A null memo becomes empty text. The memo view is then hidden below, even for EOS,
            // where only the label would have been set.
            holder.memoView.text = StringBuilder(memo ?: "").also {

                if (isEOS) {
                    it.insert(0, context.getString(R.string.exchange_funds_eos_memo) + ":\n")
                }
            }


            // The transfer button is visible when the item's wallet flag is true and gone
            // otherwise.
            RxView.visibility(holder.transferButton).accept(this.isBeldarexWallet)
            RxView.visibility(holder.memoView).accept(!memo.isNullOrEmpty())


            // ETH rows add the chain name looked up by blockchainId in parentheses, e.g. "Main
            // (X)"; other currencies show the name alone.
            holder.nameView.text = if (this.currency == WalletTabsFragment.ETH) {
                "$name (${ChooseAddressActivity.currencyNames[blockchainId]})"
            } else {
                this.name
            }

        }
    }

    /**
     * Set in onCreateViewHolder and read while binding, which works because RecyclerView binds
     * only holders it has already created.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        context = parent.context

        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_address, parent, false)).apply {
            TypedValue().let {
                // Resolves the selectable-background attribute to a drawable id so that rows show
                // touch feedback.
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
                itemView.setBackgroundResource(it.resourceId)
            }
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameView: TextView = itemView.findViewById(R.id.name)

        val addressView: TextView = itemView.findViewById(R.id.address)


        val transferButton: CustomFancyButton = itemView.findViewById(R.id.intra_transfer_label)

        val memoView: TextView = itemView.findViewById(R.id.memo)
    }



}
