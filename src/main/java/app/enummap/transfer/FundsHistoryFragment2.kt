/*
 * Shows one list of Funds entries in a vertical RecyclerView and lets callers replace, append or
 * update its rows. onActivityCreated builds a FundsAdapter from the "list" argument and attaches a
 * FundsHistoryScrollListener. replaceFunds, addFunds and refreshFunds all work through that
 * adapter, so they need the view to exist and onActivityCreated to have run. The adapter is looked
 * up from the view on first use and then kept.
 */
package app.enummap.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.features.wallet.history.Funds
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.find
import org.jetbrains.anko.backgroundColorResource
import java.util.HashMap

class FundsHistoryFragment2 : Fragment() {

    /**
     * Cleared only by finishLoading within this class.
     */
    internal var loadingMore = false
    var loadMoreListener: FundsHistoryPagerAdapter.OnLoadMoreHistoryListener? = null

    private val fundsAdapter: FundsAdapter by lazy {
        (view?.findViewById<View>(R.id.recycler_view) as RecyclerView)
            .adapter as FundsAdapter
    }

    fun replaceFunds(list : List<Funds>) {
        with(view?.findViewById<View>(R.id.recycler_view) as RecyclerView) {
            // Despite its name, this holds the first visible position, not a height. It is read
            // before the items are swapped, so a list already at its top can be pinned there
            // afterwards.
            val currentHeight = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            fundsAdapter.setItems(list)
            // The background is set only for a non-empty list and is never reset when an empty
            // list arrives.
            if (list.isNotEmpty()) {
                (view?.findViewById<View>(R.id.recycler_view) as RecyclerView).backgroundColorResource = R.color.colorPrimaryDark
            }
            // keep the list at the top if its first item was showing
            if (currentHeight == 0) {
                (view?.findViewById<View>(R.id.recycler_view) as RecyclerView).layoutManager?.scrollToPosition(0)
            }
        }
    }

    fun addFunds(list : List<Funds>) = fundsAdapter.addItems(list)


    fun refreshFunds(list: List<Funds>) {
        // For each row already shown, the first entry in list with the same transActionId replaces
        // it, and only that row is notified, with the new entry as payload. Rows without a match
        // keep their data, and entries not already shown are not added. The cost is rows times
        // list size.
        fundsAdapter.data.forEachIndexed { index: Int, oldFunds: Funds ->
            val updatedFundsList = list.filter { it.transActionId == oldFunds.transActionId }
            if (updatedFundsList.isNotEmpty()) {
                fundsAdapter.data[index] = updatedFundsList[0]
                fundsAdapter.notifyItemRangeChanged(index, 1, updatedFundsList[0])
            }
        }
    }

    fun finishLoading() { loadingMore = false }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val recyclerView = view?.findViewById<View>(R.id.recycler_view) as RecyclerView

        // Missing arguments or a missing key give an empty list, which leaves the default
        // background.
        val funds = arguments?.getParcelableArrayList<Funds>("list") ?: arrayListOf()
        if (funds.size > 0) {
            recyclerView.find<RecyclerView>(R.id.recycler_view).backgroundColorResource = R.color.colorPrimaryDark
        }

        recyclerView.adapter = FundsAdapter(funds)

        recyclerView.addOnScrollListener(FundsHistoryScrollListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FundsHistoryLayout().createView(AnkoContext.create(context!!, this))

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    var viewCache: HashMap<Int, View>? = null
}
