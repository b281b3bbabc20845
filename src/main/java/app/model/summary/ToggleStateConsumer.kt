/*
 * Forwards each emitted Boolean to the trade form, enabling or disabling its buttons.
 */
package app.model.summary

import io.reactivex.functions.Consumer

class ToggleStateConsumer<T>(
    private val fragment: TradeFormFragment
) : Consumer<Boolean> {

    override fun accept(it: Boolean) {
        fragment.setButtonsEnabled(it)
    }
}
