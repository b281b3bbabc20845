/*
 * Dismisses the submitter's dialog when run, used as a final stream action.
 */
package app.exchange.orderbook

import io.reactivex.functions.Action

internal class DialogDismisser(val submitter: PriceAlertSubmitter) : Action {
    override fun run() { submitter.dialog.dismiss() }
}
