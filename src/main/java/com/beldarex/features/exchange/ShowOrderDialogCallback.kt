/*
 * Runs on the UI thread once the order dialog's arguments are set. It shows the dialog again if
 * already attached, adds it under the "trading" tag if missing, then posts HeaderAnimationRunnable
 * to the main looper 100 ms later.
 */
package com.beldarex.features.exchange

import android.os.Handler
import android.os.Looper

import app.exchange.HeaderAnimationRunnable

class ShowOrderDialogCallback(val outer: ShowOrderDialogLambda) : (ExchangeFragment) -> Unit {
    override fun invoke(p1: ExchangeFragment) {
        val fragment = outer.fragment
        // Flushes queued transactions first so the tag lookup below sees a just-committed add and
        // the dialog is not added twice.
        fragment.childFragmentManager.executePendingTransactions()
        if (fragment.orderDialog.isAdded) {
            fragment.orderDialog.dialog?.show()
        }
        // show order dialog if not added
        if (fragment.childFragmentManager.findFragmentByTag("trading") == null) {
            fragment.childFragmentManager.beginTransaction().apply {
                add(fragment.orderDialog, "trading")
                commitAllowingStateLoss()
            }
        }

        Handler(Looper.getMainLooper()).postDelayed(
                HeaderAnimationRunnable(this),
                100 // delay 100 ms
        )
    }
}
