/*
 * Handles errors from a web flow: an HttpException posts event 255, loads a fixed page into the
 * WebView and shows the web dialog fully dimmed.
 */
package app.main

import android.webkit.WebView
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class WebErrorConsumer(private val owner: ActivityLifecycleObserver,
				       private val webView: WebView
) : Consumer<Throwable>
{
	override fun accept(e: Throwable) {
		// Errors of any other type are ignored.
		if (e is HttpException) {
			EventBus.postEvent(MessageEvent(255))
			webView.loadUrl("https://storage.googleapis.com/www.exchange.example/index.html")
			owner.app.webDialog.window.setDimAmount(1.0f)
			owner.app.webDialog.show()
		}
	}
}
