/*
 * Finishes a history load. The progress bar is hidden and the no-history text shown whatever the
 * result. On success it builds a new FundsPagerAdapter, reselects the page for the selected tab,
 * refreshes funds and tracks every loaded deposit and withdrawal.
 */
package app.enummap.transfer

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.beldarex.exchange.R
import com.google.android.material.tabs.TabLayout
import io.reactivex.functions.Consumer

class HistoryLoadedConsumer(private val fragment: FundsHistoryFragment) : Consumer<Boolean> {
    override fun accept(success: Boolean) {
        fragment.requireView().findViewById<ProgressBar>(R.id.loading_progressbar).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.no_history).visibility = View.VISIBLE
        if (success) {
            fragment.requireView().findViewById<ViewPager>(R.id.view_pager).apply {
                // The adapter gets ArrayList copies, so later additions to the fragment's deposits
                // or withdrawals do not change the lists it was built with. The !! throws if
                // fragmentManager is null.
                adapter = FundsPagerAdapter(
                        fragment.fragmentManager!!,
                        ArrayList(fragment.deposits),
                        ArrayList(fragment.withdrawals),
                        fragment.depositsAdapter,
                        fragment.withdrawalsAdapter
                )
            }

            // Tab 0 selects page 0 and tab 1 page 1. With neither tab selected, the pager keeps
            // whatever item the new adapter starts on.
            if (fragment.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.isSelected == true) {
                fragment.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 0
            } else if (fragment.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.isSelected == true) {
                fragment.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
            }

            fragment.refreshFunds()

            fragment.deposits.forEach { fragment.trackDeposit(it) }
            fragment.withdrawals.forEach { fragment.trackWithdrawal(it) }
        }
    }
}
