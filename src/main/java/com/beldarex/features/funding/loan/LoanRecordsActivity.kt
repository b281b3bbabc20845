/*
 * Builds a swipeable funding records screen with three tabs and three matching fragment pages.
 * onCreate obtains FundingViewModel through Koin and watches its marginAllowed value with
 * UnauthorizedObserver. It then fills the tab layout and attaches a pager adapter. A
 * CustomIndicatorView is linked to both the tabs and the pager, and the unauthorized error view
 * gets a retry listener.
 */
package com.beldarex.features.funding.loan

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.beldarex.BaseActivity
import com.beldarex.exchange.R
import app.enummap.mixed.OrderPagerAdapter
import app.funding.loan.FundingHelpRetryListener
import app.funding.loan.FundingOrdersFragment
import app.funding.loan.FundingOrdersFragment2
import app.funding.loan.FundingViewModel
import app.funding.loan.LoanRecordsFragment
import app.funding.loan.UnauthorizedObserver
import com.beldarex.widget.CustomIndicatorView
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tr.xip.errorview.ErrorView

class LoanRecordsActivity : BaseActivity() {
    lateinit var viewModel: FundingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_records)

        viewModel = getViewModel()

        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.marginAllowed.observe(this, UnauthorizedObserver(this@LoanRecordsActivity))

        val tabLayout = findViewById<TabLayout>(R.id.records_tab_layout)

        // Clears any tabs already present, such as ones declared in the layout, so exactly the
        // three tabs below remain.
        tabLayout.removeAllTabs()
        tabLayout.addTab(tabLayout.newTab().setText(R.string.exchange_funding_record_tab_taken))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.exchange_funding_record_tab_provided))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.exchange_funding_record_tab_bid_and_offer))

        // set up pages
        val pager = findViewById<ViewPager>(R.id.records_view_pager)
        // With three pages, a limit of 3 covers every other page from any position, for example
        // pages 1 and 2 from page 0, so no fragment is torn down while swiping.
        pager.offscreenPageLimit = 3
        // The fragment list follows the same order as the tabs added above: taken, provided, then
        // bid and offer.
        val adapter = OrderPagerAdapter(
                supportFragmentManager,
                listOf(
                        FundingOrdersFragment(),
                        LoanRecordsFragment(),
                        FundingOrdersFragment2()
                )
        )
        pager.adapter = adapter
        // The indicator is wired to the tab layout first and then to the pager, with both views
        // looked up again by id.
        findViewById<CustomIndicatorView>(R.id.indicator_view).setupWithTabLayout(
                findViewById(R.id.records_tab_layout)
        )
        findViewById<CustomIndicatorView>(R.id.indicator_view).setupWithViewPager(
                findViewById(R.id.records_view_pager)
        )
        findViewById<ErrorView>(R.id.unauthorized_view).setRetryListener(
                FundingHelpRetryListener(this@LoanRecordsActivity)
        )
    }
}
