package app.ui

import android.view.View

import com.beldarex.exchange.R
import com.beldarex.widget.CobxEditText

class EditTextFocusListener(private val editText: CobxEditText, enabled: Boolean?) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Chooses gray while focused and amountGray otherwise, for the currency view.
        q.a.a.p_2.a(editText.currencyView, if (hasFocus) R.color.gray else R.color.amountGray)
    }
}
