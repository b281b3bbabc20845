/*
 * Binds FundingLoanItem rows into views inflated from FundingHistoryItemBindingBase. Each bind
 * sets the item and runs pending bindings at once, then writes amount and rate into their colored
 * text views, so those writes come last. items can be reassigned, but that does not notify the
 * adapter.
 */
package app.funding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beldarex.exchange.R
import com.beldarex.model.FundingLoanItem
import com.beldarex.widget.BiColoredNumberTextView
import com.beldarex.widget.ColoredTextView

import app.databinding.FundingHistoryItemBindingBase

class FundingLoanAdapter(var items: List<FundingLoanItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FundingLoanViewHolder.
        val viewHolder = (holder as FundingLoanViewHolder).binding
        val item = items[position]
        viewHolder.setItem(item)
        viewHolder.executePendingBindings()

        viewHolder.root.apply {
            findViewById<ColoredTextView>(R.id.amount).setColoredText(item.amount, 4)
            findViewById<BiColoredNumberTextView>(R.id.rate).setTwoToneText(item.rate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            FundingLoanViewHolder(FundingHistoryItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false))
}
