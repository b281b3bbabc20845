package app.enummap.transfer

import androidx.viewpager.widget.ViewPager
import com.beldarex.exchange.R
import com.beldarex.model.Response
import io.reactivex.functions.Consumer
import kotlin.collections.CollectionsKt

/**
 * Appends one page of deposit results to the fragment's stored list and to the pager page.
 */
class DepositsConsumer(private val fragment: FundsHistoryFragment) : Consumer<Response.Result> {
    override fun accept(it: Response.Result) {
        val entries = CollectionsKt.b(it.genericDeposits
                .map { fragment.convertDeposit(it) })

        fragment.deposits.addAll(entries)

        (fragment.requireView().findViewById<ViewPager>(R.id.view_pager).adapter as? FundsPagerAdapter)?.let {
            val recyclerViewFragment = it.c(1) as RecyclerViewFragment
            recyclerViewFragment.appendItems(entries)
            recyclerViewFragment.refreshList()
        }
    }
}
