package app.exchange

import com.beldarex.features.exchange.OrderDialogLambda
import kotlinx.android.synthetic.main.fragment_exchange.*

internal class HeaderAnimationRunnable(
        private val owner: OrderDialogLambda
) : Runnable {

    // Header, tabs and indicator shift by shiftHeight over 300 ms; tabs and indicator fade out;
    // null views are skipped.
    override fun run() {
        owner.fragment.exchange_header?.animate()?.translationY(owner.shiftHeight)?.setDuration(300)
        owner.fragment.exchange_tab_layout?.animate()?.translationY(owner.shiftHeight)?.alpha(0f)?.setDuration(300)
        owner.fragment.indicator_view?.animate()?.translationY(owner.shiftHeight)?.alpha(0f)?.setDuration(300)
    }
}
