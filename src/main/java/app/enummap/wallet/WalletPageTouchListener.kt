/*
 * Shows the page's popup while a finger is held down.
 */
package app.enummap.wallet

import android.view.MotionEvent
import android.view.View
import com.beldarex.features.wallet.WalletPageFragment

class WalletPageTouchListener(private val walletPageFragment: WalletPageFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Anchors the popup to the page fragment's root view, which must exist.
                walletPageFragment.popup.showOnAnchor(walletPageFragment.view!!, 1, 1)
            }
            MotionEvent.ACTION_UP -> walletPageFragment.popup.dismiss()
            MotionEvent.ACTION_CANCEL -> walletPageFragment.popup.dismiss()
        }

        // Returning true consumes every event, so the view's own click handling never runs.
        return true
    }
}
