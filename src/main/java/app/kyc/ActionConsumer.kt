/*
 * Adapts an RxJava Int consumer: every emitted value, whatever it is, calls the listener's
 * onChange.
 */
package app.kyc

import androidx.databinding.InverseBindingListener
import io.reactivex.functions.Consumer

class ActionConsumer<T>(private val navigator: InverseBindingListener) : Consumer<Int> {
  override fun accept(t: Int) {
    navigator.onChange()
  }
}
