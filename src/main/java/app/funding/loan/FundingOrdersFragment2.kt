/*
 * Screen listing the user's funding orders. onCreate obtains FundingViewModel through Koin, using
 * the activity as the owner. onViewCreated builds the adapter and the list, then connects three
 * LiveData streams to observers that receive this fragment and read its viewModel, adapter, orders
 * and dialog. Clicking a row opens a bottom sheet whose menu either posts the order to orderEvents
 * for editing or cancels it.
 */
package app.funding.loan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.databinding.FundingOrdersFragmentBinding
import app.ui.RecyclerSpacingDecoration

import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.model.Response.FundingOrder
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder

import org.koin.androidx.viewmodel.ext.android.getViewModelByClass

class FundingOrdersFragment2 : Fragment() {
    lateinit var viewModel: FundingViewModel
    /**
     * Assigned in onViewCreated before the observers are registered, because they call updateItems
     * and the notify methods on it.
     */
    lateinit var adapter: FundingOrderAdapter
    /**
     * The edit dialog most recently shown, kept so that EditOrderObserver can dismiss it on a null
     * event.
     */
    var dialog: MaterialDialog? = null
    /**
     * Working copy that OrderListObserver refills and OrderUpdateObserver edits in place; the
     * adapter's items point at this same list.
     */
    val orders: MutableList<FundingOrder> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModelByClass(
            FundingViewModel::class,
            null,
            null,
            { activity }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FundingOrdersFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = FundingOrderAdapter { order ->
            BottomSheetBuilder(context, R.style.AppTheme_BottomSheetDialog_Custom).apply {
                setMode(0)
                setMenu(R.menu.menu_bottom_order_editable)
                setItemClickListener(OrderMenuClickListener(this@FundingOrdersFragment2, order))
            }.createDialog().show()
        }
        view.findViewById<RecyclerView>(R.id.order_list).apply {
            setHasFixedSize(true)
            adapter = this@FundingOrdersFragment2.adapter
            addItemDecoration(
                RecyclerSpacingDecoration.Builder().apply {
                    setMargins(16, 0, 16, 0)
                    dividerHeight = density * 1
                    dividerColor = ContextCompat.getColor(requireActivity(), R.color.darkGray)
                }.build()
            )
        }
        // Registered after the adapter is set because each observer uses fragment.adapter when it
        // fires; they are tied to viewLifecycleOwner, so they stop with the view.
        viewModel.fundingOrders.observe(viewLifecycleOwner, OrderListObserver(this))
        viewModel.fundingOrder.observe(viewLifecycleOwner, OrderUpdateObserver(this))
        viewModel.orderEvents.observe(viewLifecycleOwner, EditOrderObserver(this, view))
    }
}
