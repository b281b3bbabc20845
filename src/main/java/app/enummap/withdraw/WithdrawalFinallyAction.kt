/*
 * Resets the submit button when the withdrawal call ends by completion, error or disposal: it
 * enables the button, clears its compound drawables and restores its label.
 */
package app.enummap.withdraw

import android.widget.Button
import com.beldarex.exchange.R
import io.reactivex.functions.Action
import org.jetbrains.anko.textResource

class WithdrawalFinallyAction(val submitter: WithdrawalRequestSubmitter) : Action {

    override fun run() {
        submitter.fragment.requireView().findViewById<Button>(R.id.withdrawal_withdrawal).apply {
            isEnabled = true
            setCompoundDrawables(null, null, null, null)
            textResource = R.string.exchange_funds_withdrawal
        }
    }
}
