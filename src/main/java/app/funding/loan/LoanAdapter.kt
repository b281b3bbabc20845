/*
 * Lists loans in a RecyclerView. updateItems swaps in a whole new list, each row is filled through
 * data binding, and a tap hands that row's loan to the onClick callback.
 */
package app.funding.loan

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemLoanBinding
import com.beldarex.model.Response
import java.util.Date

class LoanAdapter(private val onClick: (Response.Loan) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = emptyList<Response.Loan>()

    fun updateItems(newItems: List<Response.Loan>) {
        items = newItems
        // Redraws every row, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as LoanViewHolder).binding.run {
            // A position past the end of the list leaves the row unbound.
            items.getOrNull(position)?.let { loan ->
                setLoan(loan)
                setTimestamp(Date(loan.timestamp))
                // Shows relative time down to minutes; beyond a week it falls back to a normal
                // date.
                statusValue.text = DateUtils.getRelativeDateTimeString(
                    root.context,
                    loan.willCloseAt.time,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    0
                )
                executePendingBindings()

                // The listener is set on each bind, so a recycled row reports its current loan.
                root.setOnClickListener {
                    onClick(loan)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder {
        return LoanViewHolder(
            ListItemLoanBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
