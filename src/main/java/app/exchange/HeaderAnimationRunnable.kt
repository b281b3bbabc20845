/*
 * Runnable that, over 300 ms, slides the exchange header, tab layout and indicator down by the
 * owner's outer height and fades the tab layout and indicator to transparent; any of these views
 * that is missing is skipped.
 */
package app.exchange

import com.beldarex.features.exchange.ShowOrderDialogCallback
import kotlinx.android.synthetic.main.fragment_exchange.*

internal class HeaderAnimationRunnable(
        private val owner: ShowOrderDialogCallback
) : Runnable {

    override fun run() {
        owner.outer.fragment.exchange_header?.animate()?.translationY(owner.outer.height)?.setDuration(300)
        owner.outer.fragment.exchange_tab_layout?.animate()?.translationY(owner.outer.height)?.alpha(0f)?.setDuration(300)
        owner.outer.fragment.indicator_view?.animate()?.translationY(owner.outer.height)?.alpha(0f)?.setDuration(300)
    }
}
