/*
 * Bridges ErrorView's retry action to a plain callback, such as a view model's fetch method
 * reference.
 */
package account.settings

import tr.xip.errorview.ErrorView

class RetryCallbackListener(
    val callback: () -> Unit
) : ErrorView.RetryListener {

    override fun onRetry() {
        callback.invoke()
    }

}
