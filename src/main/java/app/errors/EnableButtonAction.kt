/*
 * Sets the wrapped button enabled each time it runs as an RxJava Action.
 */
package app.errors

import io.reactivex.functions.Action
import mehdi.sakout.fancybuttons.FancyButton

/**
 * Re-enables the button.
 */
internal class EnableButtonAction(private val button: FancyButton) : Action {
    override fun run() {
        button.isEnabled = true
    }
}
