/*
 * Data-binding adapters for CobxEditText that work on its inner editText. bindTextWatcher attaches
 * a CobxTextWatcher for two-way text binding, setAmountText writes bound values, and
 * setEditEnabled toggles the widget. The watchers map keeps at most one attached watcher per view,
 * so rebinding replaces the old watcher instead of stacking a second one.
 */
package app.ui

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

import com.beldarex.widget.CobxEditText

import android.text.TextWatcher

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.WeakHashMap

abstract class CobxEditTextBinder {
    companion object {

        /**
         * Weak keys let views be collected. Values are WeakReferences because each watcher holds
         * its view, and a strong value would keep the key alive; the editText's listener list
         * keeps the watcher reachable.
         */
        private val watchers = WeakHashMap<CobxEditText, WeakReference<TextWatcher>>()

        @JvmStatic
        @BindingAdapter(value = ["android:beforeTextChanged", "android:onTextChanged", "android:afterTextChanged", "textAttrChanged"], requireAll = false)
        fun bindTextWatcher(
            view: CobxEditText,
            beforeListener: TextViewBindingAdapter.BeforeTextChanged?,
            onListener: TextViewBindingAdapter.OnTextChanged?,
            afterListener: TextViewBindingAdapter.AfterTextChanged?,
            listener: InverseBindingListener?
        ) {
            // A watcher is attached only for two-way binding. It also forwards afterTextChanged,
            // and each call replaces the previously attached watcher.
            watchers.remove(view)?.get()?.let { view.editText.removeTextChangedListener(it) }
            listener?.let {
                val watcher: TextWatcher = CobxTextWatcher(
                    view,
                    afterListener,
                    it
                )
                // Recorded before attaching, so the next call can find and detach this watcher.
                watchers[view] = WeakReference(watcher)
                view.editText.addTextChangedListener(watcher)
            }
        }

        @JvmStatic
        @BindingAdapter("text")
        fun setAmountText(view: CobxEditText, text: String?) {
            view.editText.let {
                // Skipping text that already matches avoids a setText, which would fire the
                // watcher, notify the binding and reset the cursor.
                if (it.text.toString() != text) {
                    // In percentage mode the bound value is a fraction shown times 100: "0.125"
                    // becomes 12.500, displayed as "12.5".
                    if(view.percentage && text != null && text.toFloatOrNull() != null) {
                        val shown = BigDecimal(text).multiply(BigDecimal("100"))
                        // If the field already holds the same number, for example "12.50" against
                        // 12.5, it is left alone, so trailing zeros being typed are not erased.
                        if (it.text.toString().toBigDecimalOrNull()?.compareTo(shown) != 0) {
                            it.setText(shown.stripTrailingZeros().toPlainString())
                        }
                    } else {
                        it.setText(text)
                    }
                }

                // A negative selectionStart means no cursor; it is placed at the end, measured by
                // the bound text's length.
                if (it.isFocused && it.selectionStart < 0) {
                    it.setSelection(text?.length ?: 0)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("android:editable")
        fun setEditEnabled (view: CobxEditText, editable: Boolean) {
            // The enabled flag is set on the CobxEditText itself, then the widget is redrawn to
            // show the new state.
            view.editText.let { view.enabled = editable }
            view.invalidate()
        }

    }

}
