/*
 * Handles one page of deposit results. Each generic deposit is converted by the fragment and
 * appended to its deposits list. The same entries go to pager page 1, whose loading state then
 * ends.
 */
package app.enummap.transfer

import androidx.viewpager.widget.ViewPager
import com.beldarex.exchange.R
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class DepositsConsumer(private val fragment: FundsHistoryFragment) : Consumer<Response.Result> {
    override fun accept(it: Response.Result) {
        val entries = it.genericDeposits
                .map { fragment.convertDeposit(it) }

        fragment.deposits.addAll(entries)

        (fragment.requireView().findViewById<ViewPager>(R.id.view_pager).adapter as? FundsPagerAdapter)?.let {
            val recyclerViewFragment = it.shownPage(1)
            recyclerViewFragment.addFunds(entries)
            recyclerViewFragment.finishLoading()
        }
    }
}
