/*
 * Shows the activity's popup anchored at the currency balance text while a finger is down, and
 * dismisses it on release or cancel.
 */
package deposit.pager

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.beldarex.exchange.R
import com.beldarex.features.wallet.currency.CurrencyActivity

class CurrencyTouchListener(private val activity: CurrencyActivity) :
  View.OnTouchListener {
  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(v: View?, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        activity.popup.showAt(activity.findViewById<TextView>(R.id.currency_balance), 1,
          0)
        return true
      }
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL -> {
        activity.popup.dismiss()
        return true
      }
    }
    // Every other event, moves included, is also consumed, so the view never passes touches on.
    return true
  }
}
