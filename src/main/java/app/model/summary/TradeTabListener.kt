/*
 * Reconfigures the trade form's inputs whenever a tab is selected or reselected. It moves focus to
 * the container and resets the IME actions, Next for amount and both price fields and None for
 * both pay fields. It then adjusts them per tab and sets the order's type from the tab position.
 * Tab 0 clears the second price field's error and makes amount the Done field. Other tabs focus
 * amount and, when an order exists, make the second price field the Done field. Unselecting a tab
 * does nothing.
 */
package app.model.summary

import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.beldarex.exchange.R
import com.beldarex.widget.CobxEditText
import com.google.android.material.tabs.TabLayout

class TradeTabListener(private val fragment: TradeFormFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Moving focus away and back to amount makes its input connection again after the
        // imeOptions change, and an IME reads imeOptions when it connects.
        fragment.view!!.findViewById<ConstraintLayout>(R.id.container).requestFocus()
        // Every field gets a default action first, so the Done set below lands on at most one
        // field per tab.
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_price_1).editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_price_2).editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_pay_1).editText.imeOptions = EditorInfo.IME_ACTION_NONE
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_pay_2).editText.imeOptions = EditorInfo.IME_ACTION_NONE
        when (tab.position) {
            0 -> {
                // Only tab 0 clears this error; other tabs leave it as it is.
                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_price_2).error = null
                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).editText.imeOptions = EditorInfo.IME_ACTION_DONE

                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).hasFocus()
                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).requestFocus()
            }
            else -> {
                // Example: tab 2 with an order gives amount the focus, Next on amount and the
                // first price field, and Done on the second price field; with no order no field
                // has Done.
                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).requestFocus()
                if (fragment.order != null) {
                    fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_price_2).editText.imeOptions = EditorInfo.IME_ACTION_DONE
                }
            }
        }

        // The order's type always follows the tab's position. Nothing changes when order is null.
        fragment.order?.setTypeByFormTab(tab.position)
    }

    /**
     * Deselection needs no cleanup because each selection resets every field's IME action.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    /**
     * Repeats onTabSelected exactly, so any change must be made in both.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        fragment.view!!.findViewById<ConstraintLayout>(R.id.container).requestFocus()
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_price_1).editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_price_2).editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_pay_1).editText.imeOptions = EditorInfo.IME_ACTION_NONE
        fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_pay_2).editText.imeOptions = EditorInfo.IME_ACTION_NONE
        when (tab.position) {
            0 -> {
                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_price_2).error = null
                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).editText.imeOptions = EditorInfo.IME_ACTION_DONE

                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).hasFocus()
                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).requestFocus()
            }
            else -> {
                fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_amount).requestFocus()
                if (fragment.order != null) {
                    fragment.view!!.findViewById<CobxEditText>(R.id.trade_form_price_2).editText.imeOptions = EditorInfo.IME_ACTION_DONE
                }
            }
        }

        fragment.order?.setTypeByFormTab(tab.position)
    }
}
