/*
 * Shows the home screen: a swipe-refreshable list whose adapter puts a campaign banner first, the
 * top tickers next and a footer last. onCreate gets the shared trading view model and starts
 * loading. onViewCreated connects the home view model's LiveData to observers that push campaigns,
 * whole ticker lists and single ticker changes into the adapter. The fragment's tickers list is
 * read by the click listener and kept in step with the adapter by TickerListObserver. The options
 * menu opens campaign pages in a web view.
 */
package app.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.dpToPxRaw
import app.common.openCampaignWebView
import app.databinding.RefreshListBinding
import app.main.ItemClickSupport
import app.trading.OptionsMenuFragment
import app.trading.TradingViewModel
import app.ui.SpacingItemDecoration
import com.beldarex.exchange.R
import com.beldarex.model.TickerItem
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoadingObserver

class HomeFragment : OptionsMenuFragment() {
    fun resolveHomeViewModel(): HomeViewModel = homeViewModel
    private val homeViewModel: HomeViewModel by viewModel()

    /**
     * At first this is the same list the adapter holds. setTickers then switches the adapter to a
     * copy, so from the first update on this list matches only through TickerListObserver's clear
     * and addAll. TickerClickListener indexes into it.
     */
    val tickers = mutableListOf<TickerItem>()
    val adapter: TickerListAdapter = TickerListAdapter(tickers)

    /**
     * Assigned in onCreate, which runs before onViewCreated reads it.
     */
    lateinit var mainViewModel: TradingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = getSharedViewModel()
        // Campaigns, then the top tickers polled from the market cache
        resolveHomeViewModel().loadTickers()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<RefreshListBinding>(
            inflater,
            R.layout.fragment_home,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Returns true for the three campaign entries after opening their page under a title from
     * string resources, and false for any other item so other handlers can take it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item?.itemId) {
            R.id.action_referral -> {
                openCampaignWebView(
                    getString(R.string.exchange_page_api_referral_program),
                    "https://exchange.example/embed/campaign/referral-program"
                )
            }
            R.id.action_airdrop_center -> {
                openCampaignWebView(
                    getString(R.string.exchange_page_airdrop_center),
                    "https://exchange.example/embed/campaign/airdrop-center"
                )
            }
            R.id.action_candy_machine -> {
                openCampaignWebView(
                    getString(R.string.exchange_page_candy_machine),
                    "https://exchange.example/embed/campaign/candy-machine"
                )
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing first means each prepare rebuilds the home items instead of adding them a
        // second time.
        menu?.clear()
        activity?.menuInflater?.inflate(R.menu.home, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer is tied to the view's lifecycle, so it is dropped when the view is
        // destroyed and added afresh when the view is recreated.
        mainViewModel.loading.observe(viewLifecycleOwner, LoadingObserver(0, this))
        resolveHomeViewModel().campaigns.observe(viewLifecycleOwner, CampaignsObserver(this))
        resolveHomeViewModel().tickers.observe(viewLifecycleOwner, TickerListObserver(this))
        resolveHomeViewModel().selectedTicker.observe(viewLifecycleOwner, TickerUpdateObserver(this))
        resolveHomeViewModel().loading.observe(viewLifecycleOwner, LoadingObserver(1, this))

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(
                RefreshListener(this)
            )


        with(requireView().findViewById<RecyclerView>(R.id.recycler_view)) {
            if (this == null) return@with

            setHasFixedSize(true)
            adapter = this@HomeFragment.adapter

            // With change animations off, the payload rebinds from updateTicker change the price
            // in place instead of crossfading the whole row.
            val simpleItemAnimator = this.itemAnimator as SimpleItemAnimator
            simpleItemAnimator.supportsChangeAnimations = false

            // The gap between rows is ten dp converted to pixels.
            val innerGap = dpToPxRaw(this.context, 10).toInt()
            val divider = SpacingItemDecoration(innerGap)
            addItemDecoration(divider)

            ItemClickSupport.from(this).itemClickListener =
                TickerClickListener(this, this@HomeFragment)

            addOnScrollListener(HomeScrollListener(this@HomeFragment))
        }
    }
}
