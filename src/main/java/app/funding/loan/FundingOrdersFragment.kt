/*
 * Shows loans in a list backed by a FundingViewModel shared with the host activity. onCreate must
 * fetch the view model before onCreateView binds it to the layout. onViewCreated then builds the
 * adapter, sets up the list and starts observing the two loan LiveData streams through
 * LoanListObserver. Tapping a row opens a bottom sheet whose cancel action asks the view model to
 * close that loan.
 */
package app.funding.loan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FundingOrdersFragmentBinding
import app.ui.RecyclerSpacingDecoration
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import unnamed.LoanListObserver

class FundingOrdersFragment : Fragment() {

    lateinit var viewModel: FundingViewModel
    lateinit var adapter: LoanAdapter
    /**
     * Private backing list, reachable from outside only through loansOf.
     */
    private val loans = mutableListOf<Response.Loan>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getSharedViewModel scopes the instance to the activity, so other fragments of the same
        // activity see the same state.
        viewModel = getSharedViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FundingOrdersFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Lets LiveData used in the layout update only while this view's lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = LoanAdapter { loan ->
            BottomSheetBuilder(context, R.style.AppTheme_BottomSheetDialog_Custom).run {
                setMode(0)
                setMenu(R.menu.menu_bottom_order)
                setItemClickListener {
                    // Only the cancel item acts; any other item, or a null one, does nothing.
                    when (it?.itemId) {
                        R.id.action_order_cancel -> {
                            viewModel.closeLoan(loan.id)
                        }
                    }
                }
                createDialog().show()
            }
        }

        view.findViewById<RecyclerView>(R.id.order_list).run {
            setHasFixedSize(true)
            // The name is qualified because inside run a bare adapter means the RecyclerView's own
            // property.
            adapter = this@FundingOrdersFragment.adapter
            addItemDecoration(
                RecyclerSpacingDecoration.Builder().apply {
                    setMargins(16, 0, 16, 0)
                    dividerHeight = density * 1
                    dividerColor = ContextCompat.getColor(requireActivity(), R.color.darkGray)
                }.build()
            )
        }

        // Both feeds are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are observed again for a new view.
        viewModel.loans.observe(viewLifecycleOwner, LoanListObserver<Any>(0, this))
        viewModel.userLoans.observe(viewLifecycleOwner, LoanListObserver<Any>(1, this))
    }

    /** Looks a view of the current layout up by id, for LoanListObserver. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        /** The loan list LoanListObserver refills. */
        @JvmStatic
        fun loansOf(fragment: FundingOrdersFragment) = fragment.loans
    }
}
