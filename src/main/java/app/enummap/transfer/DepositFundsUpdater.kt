package app.enummap.transfer

import androidx.viewpager.widget.ViewPager
import com.beldarex.exchange.R
import com.beldarex.model.GenericDeposit
import io.reactivex.functions.Consumer

/**
 * Applies a new update of a watched deposit to the deposit history.
 */
class DepositFundsUpdater(
    val presenter: FundsHistoryFragment,
    val currencyId: String
) : Consumer<GenericDeposit> {
    override fun accept(updatedDeposit: GenericDeposit) {
        // Conversion runs even when no stored deposit matches.
        val updatedFunds = presenter.convertDeposit(updatedDeposit)

        // Find the deposit fund that was updated.
        val depositIndex =
            presenter.deposits.indexOfFirst { it.transActionId == currencyId }

        // Index -1 means no match, and the update is dropped. The pager only redraws when status,
        // txHash, fee or confirmations differ.
        if (depositIndex >= 0 && (
                presenter.deposits[depositIndex].status != updatedFunds.status ||
                    presenter.deposits[depositIndex].txHash != updatedFunds.txHash ||
                    presenter.deposits[depositIndex].fee != updatedFunds.fee ||
                    presenter.deposits[depositIndex].confirmations != updatedFunds.confirmations
                )
        ) {
            // Replace the old data with updated one.
            presenter.deposits[depositIndex] = updatedFunds

            // Update the view.
            val pager = presenter.requireView().findViewById<ViewPager>(R.id.view_pager)
            (pager.adapter as? FundsPagerAdapter)?.refreshDepositHistory(
                presenter.deposits
            )
        }
    }
}
