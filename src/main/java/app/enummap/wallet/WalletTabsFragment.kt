/*
 * Hosts the Exchange, Margin and Funding wallet pages in a ViewPager backed by an activity-scoped
 * BalanceViewModel. onViewCreated builds the pager and indicator, observes pageState so errors can
 * get a retry handler, reloads when the trading market data loads, and subscribes to order updates
 * that trigger reloads. Wallets also reload on every resume and on refresh. The options menu
 * starts funds history or a two-step transfer: ChooseCoinActivity returns a currency under request
 * code 17, which is then passed to TransferActivity. The orders subscription lives in the view
 * model's disposables and must be removed in onDestroyView.
 */
package app.enummap.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.main.BaseFragment
import app.main.NumberUtils
import app.api.SocketFeeds
import app.databinding.IndicatorBinding
import app.enummap.mixed.OrderPagerAdapter
import app.trading.TradingViewModel
import com.beldarex.exchange.R
import com.beldarex.features.wallet.WalletPage
import com.beldarex.features.wallet.WalletPageFragment
import com.beldarex.features.wallet.choose.ChooseCoinActivity
import com.beldarex.features.wallet.history.FundsHistoryActivity
import com.beldarex.features.wallet.transfer.TransferActivity
import com.beldarex.widget.CustomIndicatorView
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Currency

@Suppress("IfThenToElvis")
class WalletTabsFragment : BaseFragment() {
    companion object {
        /**
         * Each constant is resolved once, when the companion is first used; the !! throws if a
         * string comes back null.
         */
        val IOTA = NumberUtils.getLocalizedString(R.string.iota)!!
        val USDT = NumberUtils.getLocalizedString(R.string.usdt)!!
        val BTC = NumberUtils.getLocalizedString(R.string.btc)!!
        val USD = NumberUtils.getLocalizedString(R.string.usd)!!
        val COB = NumberUtils.getLocalizedString(R.string.cob)!!
        val ETH = NumberUtils.getLocalizedString(R.string.eth)!!
        /**
         * Maps each ISO 4217 code to the list that groupBy builds, which has one Currency per
         * code.
         */
        val currenciesByCode = Currency.getAvailableCurrencies().groupBy { it.currencyCode }
    }

    /**
     * Set in onCreate; ErrorStateRunnable and WalletPageChangeListener also reach the view model
     * through this field.
     */
    var viewModel: BalanceViewModel? = null

    /**
     * Written by ViewModelStateObserver each time the error state is posted.
     */
    var pendingRunnable: Runnable? = null
    var handler: Handler? = null

    private var ordersSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // shared with the hosting activity
        viewModel = getViewModel(BalanceViewModel::class, null, null, { requireActivity() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<IndicatorBinding>(inflater, R.layout.fragment_wallet, container, false)
        binding.viewModel = viewModel
        binding.setLifecycleOwner(viewLifecycleOwner)

        return binding.root
    }

    override fun onDestroyView() {
        // Because the view model outlives the view, each new view adds a subscription; removing it
        // here from the composite also disposes it, so they don't pile up.
        ordersSubscription?.let { viewModel?.disposables?.remove(it) }
        ordersSubscription = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the two handled items, so other items fall through.
        return when (item?.itemId) {
            R.id.action_history -> {
                requireActivity().startActivity<FundsHistoryActivity>()

                true
            }
            R.id.action_transfer -> {
                // The request code 17 must match the one checked in onActivityResult.
                startActivityForResult(Intent(activity, ChooseCoinActivity::class.java).putExtra("type", "transfer"), 17)

                true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing first stops menu items repeating across calls.
        menu?.clear()

        // The transfer menu appears only when isLoggedIn is true; false or null leaves the menu
        // empty.
        viewModel?.isLoggedIn?.get()?.let {
            if (it) {
                activity?.menuInflater?.inflate(R.menu.wallet_transfer, menu)
            }
        }
    }

    override fun refresh() {
        viewModel?.loadWallets()
    }

    override fun onResume() {
        super.onResume()

        viewModel?.loadWallets()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled chooser starts nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == 17) {
            // If no data comes back, TransferActivity is started with a null currency.
            val currency = data?.getStringExtra("currency")
            requireActivity().startActivity<TransferActivity>("currency" to currency)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ViewPager>(R.id.view_pager).run {
            // With three pages, a limit of 2 keeps every page alive from any position.
            offscreenPageLimit = 2

            adapter = OrderPagerAdapter(
                childFragmentManager,
                listOf(
                    WalletPageFragment().apply {
                        // This order sets the page positions that WalletPageChangeListener writes
                        // to contentState.
                        arguments = Bundle().apply { putSerializable("type", WalletPage.Exchange) }
                    },
                    WalletPageFragment().apply {
                        arguments = Bundle().apply { putSerializable("type", WalletPage.Margin) }
                    },
                    WalletPageFragment().apply {
                        arguments = Bundle().apply { putSerializable("type", WalletPage.Funding) }
                    }
                )
            )

            addOnPageChangeListener(WalletPageChangeListener(this@WalletTabsFragment))
        }

        // The indicator is bound to the tab layout and then to the same pager.
        requireView().findViewById<CustomIndicatorView>(R.id.indicator_view)
            .setupWithTabLayout(requireView().findViewById(R.id.tab_layout))
        requireView().findViewById<CustomIndicatorView>(R.id.indicator_view)
            .setupWithViewPager(requireView().findViewById(R.id.view_pager))

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        viewModel?.pageState?.observe(viewLifecycleOwner, ViewModelStateObserver(this))
        // The rows are the coin list's, so the wallets load again once the market data arrives.
        getSharedViewModel<TradingViewModel>().loading.observe(viewLifecycleOwner, Observer { if (it) refresh() })

        // The subscription is held in the view model's disposables and removed when this view is
        // destroyed.
        viewModel?.let { viewModel ->
           ordersSubscription = SocketFeeds.watchOrders().subscribe(OrdersUpdateConsumer(viewModel), Throwable::printStackTrace).addTo(viewModel.disposables)
        }
    }
}
