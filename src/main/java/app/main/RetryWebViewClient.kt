/*
 * Reacts to an HTTP error in a WebView by turning the app's shared dialog into a retry prompt and
 * showing it over a fully dimmed screen.
 */
package app.main

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.afollestad.materialdialogs.DialogAction
import com.beldarex.exchange.R
import kotlinx.coroutines.android.UI
import org.jetbrains.anko.sdk27.coroutines.onClick

class RetryWebViewClient(private val owner: ActivityLifecycleObserver) : WebViewClient()
{
	override fun onReceivedHttpError(
							view: WebView?,
							request: WebResourceRequest?,
							errorResponse: WebResourceResponse?
									)
	{
		super.onReceivedHttpError(view, request, errorResponse)
		val dialog = owner.app.dialog
		dialog.setContent(R.string.exchange_msg_retry)
		dialog.setActionButton(DialogAction.POSITIVE, dialog.context.getText(R.string.exchange_button_retry))
		// Pressing retry disables the button, on the UI coroutine context, which blocks repeated
		// taps; ReconnectOnHttpErrorFunction enables it again on a later HttpException.
		dialog.getActionButton(DialogAction.POSITIVE)
			.onClick(UI) {
				dialog.getActionButton(DialogAction.POSITIVE).isClickable = false
				dialog.getActionButton(DialogAction.POSITIVE).isEnabled = false
			}
		// A dim amount of 1.0 fully darkens the content behind the dialog.
		dialog.window.setDimAmount(1.0f)
		dialog.show()
	}
}
