package app.kyc

import b.k.h_2
import io.reactivex.functions.Consumer

class ActionConsumer<T>(private val navigator: h_2) : Consumer<Int> {
  override fun accept(t: Int) {
    // Every emitted Int, whatever its value, calls navigator once.
    navigator.a()
  }
}
