/*
 * Handles a tap in a position's menu. It first sets the view model's trading pair from the
 * position, because the claim lookup and CancelAllPositionsCallback later read that pair. It then
 * opens either the claim dialog or the close confirmation.
 */
package app.enummap.mixed

import android.view.MenuItem
import com.afollestad.materialdialogs.MaterialDialog
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder

class PositionMenuListener(
    val position: Response.Position,
    menu: BottomSheetBuilder,
    val listener: PositionClickListener,
    i: Int
) : BottomSheetItemClickListener {

    override fun onBottomSheetItemClick(item: MenuItem?) {
        listener.fragment.viewModel.tradingPair.value =
            position.tradingPairId?.let {
                // An id like ABC-XYZ splits into ABC and XYZ, and only the first two parts are
                // used; a null id or one with no dash falls back to a fixed pair.
                if (it.contains("-")) {
                    val splits = it.split("-")
                    TradingPair(splits[0], splits[1])
                } else null
            } ?: TradingPair("COB", "ETH")
        when (item?.itemId) {
            R.id.action_position_claim -> {
                val viewModel = listener.fragment.viewModel
                // The claimable amount is fetched asynchronously and posted into errorMessage as
                // the form's maximum, and the dialog is shown without waiting for it.
                viewModel.tradingPair.value?.tradingPairId?.let { tradingPairId ->
                    viewModel.tradingRepository.getClaimable(tradingPairId)
                        .subscribe({ viewModel.errorMessage.postValue(it) }, FunctionConsumer(Throwable::printStackTrace))
                }
                val dialog = MaterialDialog.Builder(listener.recyclerView.context)
                    .apply {
                        customView(R.layout.fragment_price_alert_form, false)
                    }
                    .build()
                listener.fragment.bindClaimForm(dialog, position)
                dialog.show()
            }
            R.id.action_position_cancel -> listener.fragment.showConfirmOrder(position)
        }
    }
}
