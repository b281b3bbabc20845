/*
 * Looks up one of two FancyButtons in a withdraw address fragment's view by id: case 0 the
 * whitelist button, case 1 the direct withdraw button.
 */
package unnamed

import android.view.View
import app.enummap.message.WithdrawAddressFragment
import app.enummap.message.WithdrawAddressUi
import mehdi.sakout.fancybuttons.FancyButton

class FancyButtonProvider(val caseIndex: Int, val fragment: WithdrawAddressFragment) : Function0<FancyButton> {

    override fun invoke(): FancyButton {
        return when (caseIndex) {
            // A null view or a missing id makes the cast of null fail with an exception.
            0 -> fragment.view?.findViewById<View>(WithdrawAddressUi.Companion.whitelistButtonId()) as FancyButton
            1 -> fragment.view?.findViewById<View>(WithdrawAddressUi.Companion.directWithdrawButtonId()) as FancyButton
            else -> throw NullPointerException()
        }
    }
}
