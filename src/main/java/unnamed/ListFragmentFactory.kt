/*
 * Creates a new FundsHistoryFragment2 on each call. Id 0 shows the host's deposit history and id 1
 * its withdrawal history. The list goes into the fragment's arguments Bundle under the key "list",
 * and the fragment gets the host's matching load-more listener. The fragment that receives the
 * list must read that same key.
 */
package unnamed

import android.os.Bundle
import app.enummap.transfer.FundsHistoryFragment2
import app.main.features.wallet.transfer.FundsHistoryTabsFragment
import kotlin.jvm.internal.Lambda

class ListFragmentFactory(val `$id`: Int, val `$data`: FundsHistoryTabsFragment) : Lambda<FundsHistoryFragment2>(0), () -> FundsHistoryFragment2 {
    override fun invoke(): FundsHistoryFragment2 {
        when (this.`$id`) {
            0 -> {
                val fundsHistoryFragment = FundsHistoryFragment2()
                val bundle = Bundle()
                bundle.putParcelableArrayList("list", `$data`.depositHistory())
                // Arguments are set while the fragment is new and not yet added, which is when the
                // fragment framework allows it. The history is copied into the Bundle as it stands
                // at this call.
                fundsHistoryFragment.arguments = bundle
                // The listener comes from the same host as the list, so deposit lists load more
                // deposits and withdrawal lists load more withdrawals.
                fundsHistoryFragment.setLoadMoreListener(`$data`.loadMoreDepositsListener())
                return fundsHistoryFragment
            }
            1 -> {
                val fundsHistoryFragment2 = FundsHistoryFragment2()
                val bundle2 = Bundle()
                bundle2.putParcelableArrayList("list", `$data`.withdrawalHistory())
                fundsHistoryFragment2.arguments = bundle2
                fundsHistoryFragment2.setLoadMoreListener(`$data`.loadMoreWithdrawalsListener())
                return fundsHistoryFragment2
            }
            else -> throw NullPointerException()
        }
    }
}
