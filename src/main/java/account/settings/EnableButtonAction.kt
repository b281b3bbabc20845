/*
 * Turns the wrapped button back on when run as an Rx action.
 */
package account.settings

import io.reactivex.functions.Action
import mehdi.sakout.fancybuttons.FancyButton

internal class EnableButtonAction(private val button: FancyButton) : Action {
    override fun run() {
        button.isEnabled = true
    }
}
