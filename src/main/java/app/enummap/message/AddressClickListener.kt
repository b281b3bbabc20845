/*
 * Handles a tap on a withdrawal address. It copies the title, address, id, wallet flag and any
 * memo into the hosting activity's intent, returns that intent as RESULT_OK and closes the
 * activity.
 */
package app.enummap.message

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.beldarex.features.wallet.choose.ChooseAddressActivity
import com.beldarex.model.Response
import app.enummap.wallet.WalletTabsFragment

class AddressClickListener(

        private val parent: AddressListConsumer,
        private val items: List<Response.WithdrawalAddress>

) : ItemClickSupport.OnItemClickListener
{
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        parent.apply {

            val item = items[position]

            // The title matches the adapter's row name: ETH entries get the chain name in
            // parentheses.
            activity.intent.putExtra("address_title", if (item.currency == WalletTabsFragment.ETH) {
                item.name + " (${ChooseAddressActivity.currencyNames[item.blockchainId]})"
            } else {
                item.name
            })

            activity.intent.putExtra("address", item.address)

            activity.intent.putExtra("id", item.id)
            activity.intent.putExtra("is_beldarex_wallet", item.isBeldarexWallet)

            // The memo extra is added only when it is non-empty, so whoever reads the result must
            // treat it as optional.
            if (!item.memo.isNullOrEmpty()) {
                activity.intent.putExtra("memo", item.memo)
            }

            // The activity's own launch intent is reused as the result data.
            activity.setResult(Activity.RESULT_OK, activity.intent)

            activity.finish()
        }
    }
}
