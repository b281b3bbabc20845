package com.beldarex.features.main

import androidx.fragment.app.Fragment

import account.settings.AccountSettingsFragment2
import funding.loan.ui.FundingFragment
import app.campaign.HomeFragment
import app.enummap.wallet.WalletTabsFragment
import com.beldarex.exchange.R
import com.beldarex.features.trade.TradeFragment

/**
 * Each entry makes a new instance of its fragment whenever [fragment] is read, as a pager asks
 * for a page: a fragment belongs to one fragment manager, and the activity may be made again.
 * No entry currently requires authentication.
 */
enum class NavigationItem(
        private val newFragment: () -> Fragment,
        val titleResId: Int,
        val authRequired: Boolean) {
    Home(::HomeFragment,
            R.string.exchange_tab_home,
            authRequired = false),
    Funding(::FundingFragment,
            R.string.exchange_tab_funding,
            authRequired = false),
    Trade(::TradeFragment,
            R.string.exchange_tab_trade,
            authRequired = false),
    Wallet(::WalletTabsFragment,
            R.string.exchange_tab_wallet,
            authRequired = false),
    Account(::AccountSettingsFragment2,
            R.string.exchange_tab_accounts,
            authRequired = false);

    val fragment: Fragment get() = newFragment()
}
