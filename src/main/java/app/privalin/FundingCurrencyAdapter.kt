/*
 * RecyclerView adapter over a list of currency items that can be replaced wholesale.
 */
package app.privalin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CurrencyItemBindingBase
import funding.loan.ui.PrivaLinItem

/**
 * Binds each PrivaLinItem to one row through data binding.
 */
class FundingCurrencyAdapter(private var privaLinItems: List<PrivaLinItem>) :
    RecyclerView.Adapter<FundingCurrencyAdapter.FundingCurrencyViewHolder>() {

    /**
     * Keeps the given list reference without copying it and redraws every row. Later changes to
     * that list show up only after another call.
     */
    fun setItems(data: List<PrivaLinItem>) {
        this.privaLinItems = data
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return privaLinItems.size
    }

    override fun onBindViewHolder(holder: FundingCurrencyViewHolder, position: Int) {
        holder.binding.setViewModel(privaLinItems[position])
        // Applies the new item at once, so a recycled row does not briefly show its previous item.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FundingCurrencyViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding: CurrencyItemBindingBase =
            CurrencyItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return FundingCurrencyViewHolder(binding)
    }

    class FundingCurrencyViewHolder(val binding: CurrencyItemBindingBase) : RecyclerView.ViewHolder(binding.root)

}
