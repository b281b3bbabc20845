/*
 * Hosts a two-page pager with a book page and a form page, bound to a FundingViewModel shared with
 * the host activity through Koin. The view model is fetched in onCreate so that the binding and
 * observers set up later can use it. Currency changes and refresh both call loadTicker, retry
 * marks loading first, and TickerObserver pushes each selected ticker to both pages.
 */
package funding.loan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.main.BaseFragment
import app.databinding.TabsBindingBase
import app.funding.FundingBookFragment
import app.funding.form.FundingFormFragment
import com.beldarex.exchange.R
import com.beldarex.features.funding.loan.LoanRecordsActivity
import com.beldarex.widget.AppViewPager
import com.beldarex.widget.CustomIndicatorView
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import tr.xip.errorview.ErrorView

class FundingFragment : BaseFragment() {

  /**
   * Taken from the pages restored by the child fragment manager, else created once per instance,
   * and shared by the pager adapter and TickerObserver.
   */
  val formFragment: FundingFormFragment by lazy {
    childFragmentManager.fragments.filterIsInstance<FundingFormFragment>().firstOrNull()
            ?: FundingFormFragment()
  }
  /**
   * Same lookup as formFragment: a restored book page is reused, so the pager and TickerObserver
   * address the fragment actually shown.
   */
  val bookFragment: FundingBookFragment by lazy {
    childFragmentManager.fragments.filterIsInstance<FundingBookFragment>().firstOrNull()
            ?: FundingBookFragment()
  }

  lateinit var viewModel: FundingViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel = getSharedViewModel()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
          : View {
    val binding: TabsBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_funding, container,
            false)
    binding.viewModel = viewModel
    // Using the view lifecycle stops the binding's LiveData updates once the view is destroyed
    // while the fragment itself lives on.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun refresh() {
    viewModel.loadTicker()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    menu?.clear()
    activity?.menuInflater?.inflate(R.menu.funding, menu)
  }

  /**
   * Opens the loan records screen for the funding orders action; returning false leaves other
   * items to other handlers.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item?.itemId) {
    R.id.action_margin_funding_orders -> {
      requireActivity().startActivity<LoanRecordsActivity>()
      true
    }

    else -> false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    requireView().findViewById<AppViewPager>(R.id.view_pager).run {
      setPagingEnabled(false)
      adapter = FundingPagerAdapter(childFragmentManager, bookFragment, formFragment)
    }

    requireView().findViewById<CustomIndicatorView>(R.id.indicator_view).run {
      val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
      setupWithTabLayout(tabLayout)
      setupWithViewPager(requireView().findViewById(R.id.view_pager))
    }

    requireView().findViewById<ErrorView>(R.id.error_view).run {
      setRetryListener(RetryClickListener(this@FundingFragment))
    }

    viewModel.let {
      // Observers are tied to viewLifecycleOwner, so a recreated view registers fresh ones without
      // piling up on the old view.
      it.currency.observe(viewLifecycleOwner, CurrencyObserver(this))
      it.selectedTicker.observe(viewLifecycleOwner, TickerObserver(this))
    }
  }
}
