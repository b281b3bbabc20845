/*
 * Stores the selected wallet tab position in the view model's contentState.
 */
package app.enummap.wallet

import androidx.viewpager.widget.ViewPager

class WalletPageChangeListener(private val walletFragment: WalletTabsFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Positions follow the pager order: 0 Exchange, 1 Margin, 2 Funding.
        walletFragment.viewModel?.contentState?.value = position
    }
}
