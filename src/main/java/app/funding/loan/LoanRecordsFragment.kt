/*
 * Shows a list of loans in a RecyclerView fed by two LiveData sources on a view model that is
 * shared with the hosting activity. onCreate fetches that view model. onCreateView binds the
 * layout to it with the view lifecycle as owner. onViewCreated then builds the adapter and the
 * list decoration and subscribes to both sources. Both observers rewrite one shared backing list,
 * so the source that emitted last decides what is shown.
 */
package app.funding.loan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FundingOrdersFragmentBinding
import app.ui.RecyclerSpacingDecoration
import com.beldarex.exchange.R
import com.beldarex.model.Response
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Fragment to display funding orders.
 */
internal class LoanRecordsFragment : Fragment() {

    /**
     * Backing list for the adapter. It is cleared and refilled in place, so the adapter always
     * holds this same instance.
     */
    private val loans: MutableList<Response.Loan> = mutableListOf()

    private lateinit var viewModel: FundingViewModel

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: LoanAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is shared with the hosting activity
        viewModel = getSharedViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting the view lifecycle as owner lets layout expressions bound to the view model
        // follow LiveData only while the view exists.
        return FundingOrdersFragmentBinding.inflate(inflater, container, false).apply {
            setViewModel(this@LoanRecordsFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = LoanAdapter { }

        view.findViewById<RecyclerView>(R.id.order_list).apply {
            // Tells RecyclerView that the list's own size does not change with its adapter
            // contents.
            setHasFixedSize(true)
            adapter = this@LoanRecordsFragment.adapter
            val itemDecoration = RecyclerSpacingDecoration.Builder().apply {
                setMargins(16, 0, 16, 0)
                // The divider is one dp tall.
                dividerHeight = 1 * density
                dividerColor = ContextCompat.getColor(requireActivity(), R.color.darkGray)
            }.build()
            addItemDecoration(itemDecoration)
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each
        // emission replaces the whole list, and notifyDataSetChanged redraws every row because no
        // diff is computed.
        viewModel.loans.observe(viewLifecycleOwner, Observer {
            loans.clear()
            loans.addAll(it)
            adapter.items = loans
            adapter.notifyDataSetChanged()
        })

        // This observer writes into the same list, so the two sources replace each other rather
        // than merge. For example, if loans emits one item and userLoans then emits two, the
        // adapter shows only those two.
        viewModel.userLoans.observe(viewLifecycleOwner, Observer {
            loans.clear()
            loans.addAll(it)
            adapter.items = loans
            adapter.notifyDataSetChanged()
        })
    }
}
