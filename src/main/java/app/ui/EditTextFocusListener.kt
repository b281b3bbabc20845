/*
 * Recolors the CobxEditText's currency label on focus changes: R.color.gray while focused,
 * R.color.amountGray after focus leaves.
 */
package app.ui

import android.view.View

import com.beldarex.exchange.R
import com.beldarex.widget.CobxEditText
import org.jetbrains.anko.textColorResource

class EditTextFocusListener(private val editText: CobxEditText, enabled: Boolean?) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        editText.currencyView.textColorResource = if (hasFocus) R.color.gray else R.color.amountGray
    }
}
