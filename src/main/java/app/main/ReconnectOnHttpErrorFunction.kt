/*
 * Decides per error how the flow goes on: an HttpException re-enables the positive buttons on both
 * app dialogs and yields a five-second timer, while any other error is re-emitted and ends the
 * flow.
 */
package app.main

import com.afollestad.materialdialogs.DialogAction
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class ReconnectOnHttpErrorFunction(private val holder: RetryFlowMapperWithOwner) : Function<Throwable, Observable<Long>>
{
	override fun apply(
			   it: Throwable
			  ) : Observable<Long>
	{
		// Re-enabling undoes what the retry click in RetryWebViewClient does to the dialog's
		// button, so the user can press retry again.
		return if (it is HttpException) {
			(holder.owner.app.webDialog.getActionButton(DialogAction.POSITIVE)).isClickable = true
			(holder.owner.app.webDialog.getActionButton(DialogAction.POSITIVE)).isEnabled = true
			(holder.owner.app.dialog.getActionButton(DialogAction.POSITIVE)).isClickable = true
			(holder.owner.app.dialog.getActionButton(DialogAction.POSITIVE)).isEnabled = true
			Observable.timer(5, TimeUnit.SECONDS, Schedulers.io())

		} else Observable.error<Long>(it)
	}
}
