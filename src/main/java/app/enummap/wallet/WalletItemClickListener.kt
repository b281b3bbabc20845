/*
 * Opens CurrencyActivity for the tapped balance row.
 */
package app.enummap.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import com.beldarex.features.wallet.WalletPageFragment
import com.beldarex.features.wallet.currency.CurrencyActivity
import org.jetbrains.anko.startActivity

class WalletItemClickListener(private val walletPageFragment: WalletPageFragment) : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {
        // The position indexes walletPageFragment.balances, so that list must stay in adapter
        // order.
        val balance = walletPageFragment.balances[position]
        // The wallet type is sent as the enum constant's name, for example the name of the Margin
        // constant.
        walletPageFragment.requireActivity().startActivity<CurrencyActivity>(
            "currency" to balance.currency,
            "wallet_type" to balance.type.name
        )
    }
}
