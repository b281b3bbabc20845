/*
 * TextWatcher for a CobxEditText's inner field that drives two-way data binding. Each accepted
 * edit calls listener.onChange so the binding reads the text back, and afterTextChanged goes to
 * the optional afterListener. For plain numeric input types, an edit that would leave more than
 * one decimal separator is undone. Cursor placement is also adjusted after whole-text replacements
 * and after a first character.
 */
package app.ui

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

import com.beldarex.widget.CobxEditText

import java.text.DecimalFormatSymbols
import java.util.Locale

class CobxTextWatcher(private val view: CobxEditText, private val afterListener: TextViewBindingAdapter.AfterTextChanged?, private val listener: InverseBindingListener) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only these two exact input types are checked; any other flag combination, such as signed
        // numbers, skips the separator rule.
        if(view.editText.inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL) || view.editText.inputType == InputType.TYPE_CLASS_NUMBER) {
            val symbol = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
            val separatorCount = s?.asSequence()?.count { it == symbol } ?: 0
            if (separatorCount > 1) {
                // Typing "." at the end of "1.5" gives s="1.5.", start=3, count=1; removing 3..4
                // restores "1.5". This setText re-enters the watcher, and that nested pass
                // notifies the binding, so the outer call returns without doing so.
                view.editText.setText(s?.removeRange(start, start + count))
                view.editText.setSelection(start)
                return
            }
        }

        // A whole-text replacement such as "12" to "125" arrives as start=0, before=2, count=3,
        // which puts the cursor at 3. A first character typed into an empty field puts it at 1.
        if (before > start && view.editText.isEnabled) {
            view.editText.setSelection(start + count)
        } else if (start == 0 && before == 0 && count == 1 && view.editText.isEnabled ) {
            view.editText.setSelection(1)
        }
        listener.onChange()

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        afterListener?.afterTextChanged(s)
    }
}
