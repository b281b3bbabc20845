/*
 * Adapts a list of Response.Balances to RecyclerView rows, one WalletBalanceBinding per row.
 */
package app.enummap.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WalletBalanceBinding
import com.beldarex.model.Response

class BalanceAdapter(val balances: List<Response.Balances>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = balances.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BalanceViewHolder).binding.apply {
            setBalances(this@BalanceAdapter.balances[position])

            // Applies the binding at once, so a recycled row shows its new balance before it is
            // drawn.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WalletBalanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BalanceViewHolder(binding)
    }
}
