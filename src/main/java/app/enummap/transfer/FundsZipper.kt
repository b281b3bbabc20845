/*
 * Acts as an RxJava BiFunction that merges the latest deposit and withdrawal results into the
 * fragment's own lists. The total page counts are copied onto the fragment first. Each result item
 * whose id is not already in the matching list is converted by the fragment and put at the front.
 * It is then pushed to the pager adapter and handed to the fragment's tracking call.
 */
package app.enummap.transfer

import androidx.viewpager.widget.ViewPager
import com.beldarex.exchange.R
import com.beldarex.model.Response
import io.reactivex.functions.BiFunction

class FundsZipper(private val fragment: FundsHistoryFragment)
    : BiFunction<Response.Result, Response.Result, Boolean> {


    /**
     * Results are walked from last to first, so inserting each new item at index 0 keeps their
     * order. For example, with new items [A, B, C], the list then starts A, B, C. Existing ids are
     * found by a linear scan against transActionId, so items already present are skipped.
     */
    override fun apply(genericDepositsResult: Response.Result, genericWithdrawalResult: Response.Result): Boolean {

        var idx = -1

        fragment.totalDepositCount = genericDepositsResult.totalPage
        for (item in genericDepositsResult.genericDeposits.indices
                .reversed()) {
            idx = -1

            for ((i, deposit) in fragment.deposits.withIndex()) {
                if (genericDepositsResult.genericDeposits[item].depositId == deposit.transActionId) {
                    idx = i
                    break
                }
            }

            // Only unmatched ids are added. If the pager's adapter is a FundsPagerAdapter, it
            // receives the whole updated list after each insert.
            if (idx < 0) {
                val convertedDeposit = fragment.convertDeposit(genericDepositsResult.genericDeposits[item])
                fragment.deposits.add(0, convertedDeposit)

                (fragment.requireView().findViewById<ViewPager>(R.id.view_pager)
                        .adapter as? FundsPagerAdapter)?.replaceDepositHistory(
                        fragment.deposits)

                fragment.trackDeposit(convertedDeposit)
            }
        }

        fragment.totalWithdrawalCount = genericWithdrawalResult.totalPage
        for (item in genericWithdrawalResult.genericWithdrawals.indices
                .reversed()) {
            idx = -1

            for ((i, withdraw) in fragment.withdrawals.withIndex()) {

                if (genericWithdrawalResult.genericWithdrawals[item].withdrawalId == withdraw.transActionId) {
                    idx = i
                    break
                }
            }

            // Withdrawals follow the same rule: unmatched ids are inserted at the front, pushed to
            // the adapter and tracked.
            if (idx < 0) {
                val convertedWithdrawal = fragment.convertWithdrawal(genericWithdrawalResult.genericWithdrawals[item])
                fragment.withdrawals.add(0, convertedWithdrawal)

                (fragment.requireView().findViewById<ViewPager>(R.id.view_pager)
                        .adapter as? FundsPagerAdapter)?.replaceWithdrawalHistory(
                        fragment.withdrawals)
                fragment.trackWithdrawal(convertedWithdrawal)
            }
        }
        // The result is true only while the fragment still has a fragment manager.
        return fragment.fragmentManager != null
    }
}
