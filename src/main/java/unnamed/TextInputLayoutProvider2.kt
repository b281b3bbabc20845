/*
 * Looks up one of three TextInputLayouts in a withdraw address fragment's view by id: case 0
 * address, case 1 label, case 2 memo. Other indexes throw NullPointerException.
 */
package unnamed

import android.view.View
import app.enummap.message.WithdrawAddressFragment
import app.enummap.message.WithdrawAddressUi
import com.google.android.material.textfield.TextInputLayout

class TextInputLayoutProvider2(
    val caseIndex: Int,
    val fragment: WithdrawAddressFragment
) : Function0<TextInputLayout> {

    override fun invoke(): TextInputLayout {
        return when (caseIndex) {
            // If view is null or the id is absent, the null result fails the cast and throws.
            0 -> fragment.view?.findViewById<View>(WithdrawAddressUi.addressLayoutId()) as TextInputLayout
            1 -> fragment.view?.findViewById<View>(WithdrawAddressUi.labelLayoutId()) as TextInputLayout
            2 -> fragment.view?.findViewById<View>(WithdrawAddressUi.memoLayoutId()) as TextInputLayout
            else -> throw NullPointerException()
        }
    }
}
