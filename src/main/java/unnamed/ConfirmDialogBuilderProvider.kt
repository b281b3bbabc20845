/*
 * Builds a themed dialog builder for a trade form fragment, chosen by caseIndex. Case 0 also
 * assigns the limit-order confirmation title to a.f, case 1 leaves it out, and both pass the
 * cancel and OK strings with the fragment. Any other index throws NullPointerException.
 */
package unnamed

import app.model.summary.TradeFormFragment
import com.beldarex.exchange.R

class ConfirmDialogBuilderProvider(val caseIndex: Int, val fragment: TradeFormFragment) : Function0<b.a.a.j_2.Builder> {

    override fun invoke(): b.a.a.j_2.Builder {

        return when (caseIndex) {
            0 -> {
                // context!! throws if the fragment has no context at the time invoke runs.
                b.a.a.j_2.Builder(fragment.context!!, com.zendesk.sdk.R.style.Theme_AppCompat_Light_Dialog).apply {
                    a.f = fragment.getString(R.string.exchange_trade_form_confirm_limit_order_title)
                    b(R.string.exchange_button_cancel, fragment)
                    a(R.string.exchange_button_ok, fragment)
                }
            }
            1 -> {
                b.a.a.j_2.Builder(fragment.context!!, com.zendesk.sdk.R.style.Theme_AppCompat_Light_Dialog).apply {
                    b(R.string.exchange_button_cancel, fragment)
                    a(R.string.exchange_button_ok, fragment)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
