/*
 * Works on the holder's button: it removes all four compound drawables and passes the button to
 * two helpers, one with true and one with the save string.
 */
package app.kyc

import com.beldarex.exchange.R
import io.reactivex.functions.Action

internal class SaveButtonAction(private val holder: SubmitTierTwoFunction) : Action {
    override fun run() {
        d.s.b.b.d_2.c(holder.button).accept(true)
        holder.button.setCompoundDrawables(null, null, null, null)
        q.a.a.r_2.b(holder.button, R.string.exchange_kyc_save)
    }
}
