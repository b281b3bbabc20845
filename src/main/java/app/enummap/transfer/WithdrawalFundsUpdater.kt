package app.enummap.transfer

import androidx.viewpager.widget.ViewPager
import com.beldarex.exchange.R
import com.beldarex.model.GenericWithdrawal
import io.reactivex.functions.Consumer

class WithdrawalFundsUpdater(
    val presenter: FundsHistoryFragment,
    val currencyId: String
) : Consumer<GenericWithdrawal> {
    override fun accept(updatedWithdrawal: GenericWithdrawal) {
        val updatedFunds = presenter.convertWithdrawal(updatedWithdrawal)

        // Find the withdrawal fund that was updated.
        val withdrawalIndex =
            presenter.withdrawals.indexOfFirst { it.transActionId == currencyId }

        // Unlike deposits, confirmations are not compared here. Only a status, txHash or fee
        // change replaces the entry and refreshes the pager.
        if (withdrawalIndex >= 0 && (
                presenter.withdrawals[withdrawalIndex].status != updatedFunds.status ||
                    presenter.withdrawals[withdrawalIndex].txHash != updatedFunds.txHash ||
                    presenter.withdrawals[withdrawalIndex].fee != updatedFunds.fee
                )
        ) {
            // Replace the old data with updated one.
            presenter.withdrawals[withdrawalIndex] = updatedFunds

            // Update the view.
            val pager = presenter.requireView().findViewById<ViewPager>(R.id.view_pager)
            (pager.adapter as? FundsPagerAdapter)?.refreshWithdrawalHistory(
                presenter.withdrawals
            )
        }

        // Runs even when nothing matched or changed, so a finished status always ends tracking for
        // currencyId.
        if (updatedFunds.status.isFinished) {
            // The withdrawal has finished, stop receiving updates for it
            presenter.pendingRequests[currencyId]?.dispose()
            // Removed after dispose() so later updates find no entry. A missing key makes ?. skip the
            // call.
            presenter.pendingRequests.remove(currencyId)
        }
    }
}
