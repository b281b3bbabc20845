/*
 * Handles one page of withdrawal results. Each generic withdrawal is converted by the fragment and
 * appended to its withdrawals list. The same entries go to pager page 0, whose loading state then
 * ends.
 */
package app.enummap.transfer

import androidx.viewpager.widget.ViewPager
import com.beldarex.exchange.R
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class WithdrawalsConsumer(private val fragment: FundsHistoryFragment) : Consumer<Response.Result> {
    override fun accept(it: Response.Result) {
        val entries = it.genericWithdrawals
                .map { fragment.convertWithdrawal(it) }

        fragment.withdrawals.addAll(entries)

        (fragment.requireView().findViewById<ViewPager>(R.id.view_pager).adapter as? FundsPagerAdapter)?.let {
            val recyclerViewFragment = it.shownPage(0)
            recyclerViewFragment.addFunds(entries)
            recyclerViewFragment.finishLoading()
        }
    }
}
