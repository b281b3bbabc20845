package app.enummap.transfer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.beldarex.features.wallet.history.Funds
import java.util.ArrayList

/**
 * Two pages: position 0 shows withdrawals, any other position shows deposits.
 */
class FundsHistoryPagerAdapter(fm: FragmentManager,
                               private val depositHistoryList: ArrayList<Funds>,
                               private val withdrawalHistoryList: ArrayList<Funds>,
                               private val loadMoreDepositsListener: OnLoadMoreHistoryListener,
                               private val loadMoreWithdrawalsListener: OnLoadMoreHistoryListener):
    FragmentStatePagerAdapter(fm) {

    /**
     * Built once and reused; replace calls need this page's view to exist already.
     */
    private val withdrawalFragment: FundsHistoryFragment2 by lazy{
        FundsHistoryFragment2().apply {
            // Read back under the same "list" key in onActivityCreated.
            arguments = Bundle().apply { putParcelableArrayList("list", withdrawalHistoryList) }
            loadMoreListener = loadMoreWithdrawalsListener
        }
    }

    private val depositFragment: FundsHistoryFragment2 by lazy {
        FundsHistoryFragment2().apply {
            arguments = Bundle().apply { putParcelableArrayList("list", depositHistoryList) }
            loadMoreListener = loadMoreDepositsListener
        }
    }

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 falls through to deposits.
        return if (position == 0)
            withdrawalFragment
        else
            depositFragment
    }

    fun replaceDepositHistory(depositHistoryList : List<Funds>) {
        depositFragment.replaceFunds(depositHistoryList)
    }

    fun replaceWithdrawalHistory(withdrawalHistoryList : List<Funds>) {
        withdrawalFragment.replaceFunds(withdrawalHistoryList)
    }

    fun refreshDepositHistory(depositHistoryList: List<Funds>) = depositFragment.refreshFunds(depositHistoryList)

    fun refreshWithdrawalHistory(withdrawalHistoryList: List<Funds>) = withdrawalFragment.refreshFunds(withdrawalHistoryList)

    interface OnLoadMoreHistoryListener {
        fun onLoadMore()
    }
}
