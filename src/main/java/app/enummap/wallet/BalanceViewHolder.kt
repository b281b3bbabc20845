/*
 * Holds the inflated balance row binding for BalanceAdapter to rebind.
 */
package app.enummap.wallet

import androidx.recyclerview.widget.RecyclerView
import app.databinding.WalletBalanceBinding

class BalanceViewHolder(val binding: WalletBalanceBinding) : RecyclerView.ViewHolder(binding.root)
