/*
 * Rx consumer that ignores whatever value it receives and disables the wrapped FancyButton through
 * RxView.enabled, on every emission.
 */
package app.kyc

import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

class ButtonDisableConsumer<T>(button: FancyButton) : Consumer<Any> {
    val button: FancyButton

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        RxView.enabled(button).accept(false)
    }

    init {
        this.button = button
    }
}
