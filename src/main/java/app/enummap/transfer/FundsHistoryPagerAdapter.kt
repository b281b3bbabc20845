/*
 * Supplies two pages: withdrawals at position 0 and deposits at position 1, each a
 * FundsHistoryFragment2 seeded with its list and load-more listener. getItem returns lazily built
 * fragments. instantiateItem records the fragment actually attached, which can be one the fragment
 * manager restored, and gives it the right listener. The replace and refresh methods send data
 * through shownPage, so it reaches the attached page when there is one.
 */
package app.enummap.transfer

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.beldarex.features.wallet.history.Funds
import java.util.ArrayList

class FundsHistoryPagerAdapter(fm: FragmentManager,
                               private val depositHistoryList: ArrayList<Funds>,
                               private val withdrawalHistoryList: ArrayList<Funds>,
                               private val loadMoreDepositsListener: OnLoadMoreHistoryListener,
                               private val loadMoreWithdrawalsListener: OnLoadMoreHistoryListener):
    FragmentStatePagerAdapter(fm) {

    /**
     * Built on first access, normally the pager's first getItem(0) call.
     */
    private val withdrawalFragment: FundsHistoryFragment2 by lazy{
        FundsHistoryFragment2().apply {
            arguments = Bundle().apply { putParcelableArrayList("list", withdrawalHistoryList) }
            loadMoreListener = loadMoreWithdrawalsListener
        }
    }

    /**
     * Null until the pager instantiates that position. While null, shownPage falls back to the
     * lazily built fragment.
     */
    private var shownWithdrawalFragment: FundsHistoryFragment2? = null
    private var shownDepositFragment: FundsHistoryFragment2? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // A page the fragment manager restored is not the lazily built one, so it gets the
        // load-more listener here.
        if (fragment is FundsHistoryFragment2) {
            // Any position other than 0 is treated as the deposits page, which matches a count of
            // 2.
            if (position == 0) {
                shownWithdrawalFragment = fragment
                fragment.loadMoreListener = loadMoreWithdrawalsListener
            } else {
                shownDepositFragment = fragment
                fragment.loadMoreListener = loadMoreDepositsListener
            }
        }
        return fragment
    }

    /**
     * The page the pager shows at position, else the lazily built one.
     */
    fun shownPage(position: Int): FundsHistoryFragment2 =
        if (position == 0) shownWithdrawalFragment ?: withdrawalFragment else shownDepositFragment ?: depositFragment

    private val depositFragment: FundsHistoryFragment2 by lazy {
        FundsHistoryFragment2().apply {
            arguments = Bundle().apply { putParcelableArrayList("list", depositHistoryList) }
            loadMoreListener = loadMoreDepositsListener
        }
    }

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment {
        return if (position == 0)
            withdrawalFragment
        else
            depositFragment
    }

    /**
     * replaceFunds casts the page's RecyclerView, so this needs the chosen page's view to be
     * created.
     */
    fun replaceDepositHistory(depositHistoryList : List<Funds>) {
        shownPage(1).replaceFunds(depositHistoryList)
    }

    fun replaceWithdrawalHistory(withdrawalHistoryList : List<Funds>) {
        shownPage(0).replaceFunds(withdrawalHistoryList)
    }

    fun refreshDepositHistory(depositHistoryList: List<Funds>) = shownPage(1).refreshFunds(depositHistoryList)

    fun refreshWithdrawalHistory(withdrawalHistoryList: List<Funds>) = shownPage(0).refreshFunds(withdrawalHistoryList)

    /**
     * Each page receives one of the two implementations as its loadMoreListener, withdrawals or
     * deposits.
     */
    interface OnLoadMoreHistoryListener {
        fun onLoadMore()
    }
}
