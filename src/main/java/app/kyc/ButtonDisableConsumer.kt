package app.kyc

import d.s.b.b.d_2
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

class ButtonDisableConsumer<T>(button: FancyButton) : Consumer<Any> {
    val button: FancyButton

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        d_2.c(button).accept(false)
    }

    init {
        this.button = button
    }
}
