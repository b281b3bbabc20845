/*
 * Watches every activity's lifecycle to run an app lock timer and a minimum-version check. Each
 * created activity builds two dialogs and stores them on the shared app object, so the most
 * recently created activity's dialogs replace earlier ones. It then subscribes to a combined
 * stream of system version, a repeating settings-derived stream and system info, and either
 * dismisses the dialogs or shows an update prompt. Subscriptions are kept per activity and
 * disposed when it is destroyed. On resume a one-second interval is started, kept in app.webHelper
 * and disposed on the next pause.
 */
package app.main

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.common.getSystemRepository
import app.common.simpleHandleApiError
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.beldarex.BeldarexApp
import com.beldarex.exchange.R
import com.beldarex.features.authentication.login.PinCodeActivity
import com.github.omadahealth.lollipin.lib.managers.LockManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.android.UI
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.sdk25.coroutines.onClick
import java.util.concurrent.TimeUnit

/**
 * Callbacks that are invoked on the lifecycle events of the application's activities.
 */
class ActivityLifecycleObserver(val app: BeldarexApp) :
  Application.ActivityLifecycleCallbacks {

  /**
   * Keyed by activity so onActivityDestroyed can dispose exactly that activity's subscription;
   * each activity stays referenced here until then.
   */
  private val systemSubscriptions = mutableMapOf<Activity, Disposable>()

  override fun onActivityPaused(activity: Activity?) {
    // Disposes the interval started in onActivityResumed; the ?. skips this when none has been
    // stored.
    app.webHelper?.dispose()
  }

  override fun onActivityResumed(activity: Activity?) {
    // Resets the lock timeout on every resume: 5 minutes is 300000 ms.
    LockManager.getInstance().appLock.setTimeout(TimeUnit.MINUTES.toMillis(5))

    // The interval runs only once the app is marked foreground, and only PinCodeActivity sets that
    // flag, so its first resume starts no interval.
    if (app.inForeground) {
      // Each tick goes to LockCheckHandler together with the resumed activity.
      app.webHelper = Observable.interval(1, TimeUnit.SECONDS)
        .subscribe(LockCheckHandler(activity))
    } else {
      if (activity is PinCodeActivity) {
        app.inForeground = true
      }
    }
  }

  override fun onActivityStarted(activity: Activity?) {
  }

  override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
  }

  override fun onActivityStopped(activity: Activity?) {
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // Built here but shown only by the outdated-version branch below.
    app.dialog = MaterialDialog.Builder(activity)
        .cancelable(false)
        .theme(Theme.LIGHT)
        .title("Sorry......")
        .positiveColorRes(R.color.cobinGreen)
        .cancelListener(DialogInterface.OnCancelListener { activity.finish() })
        .build()

    // Each activity gets its own WebView with JavaScript on, and RetryWebViewClient receives this
    // observer.
    val webView = WebView(activity)
    val webSettings = webView.getSettings()
    webSettings.setJavaScriptEnabled(true)
    webView.backgroundColorResource = R.color.ironGray
    webView.setWebViewClient(RetryWebViewClient(this))

    app.webDialog = MaterialDialog.Builder(activity)
        .cancelable(false)
        .canceledOnTouchOutside(false)
        .cancelListener(DialogInterface.OnCancelListener { activity.finish() })
        .backgroundColor(ContextCompat.getColor(activity, R.color.ironGray))
        .customView(webView, true)
        .positiveText(com.zendesk.sdk.R.string.retry_view_button_label)
        .onPositive(ButtonCallbackWrapper { dialog, which ->
          dialog.getActionButton(which).run {
            // The retry button disables itself on click; nothing in this class turns it back on.
            isClickable = false
            isEnabled = false
          }
        })
        .build()

    // repeatWhen resubscribes to the settings stream after completion as PostDelayMapper decides,
    // and filter drops items that NonEmptyPredicate rejects.
    val observable = Observable.wrap(app.settings2.source())
        .subscribeOn(Schedulers.io())
        .flatMap(AccountTokenMapper(this), false, Int.MAX_VALUE)
        .subscribeOn(Schedulers.io())
        .repeatWhen(PostDelayMapper)
        .filter(NonEmptyPredicate)

    // combineLatest emits only after all three sources have emitted, then again on each new item.
    // The errors go to WebErrorConsumer with the WebView before retryWhen decides whether to
    // resubscribe.
    val combinedSystem: Observable<Boolean> = Observable.combineLatest(
        app.getSystemRepository().getVersion(),
        observable,
        app.getSystemRepository().getInfo(),
        AndroidVersionCheck()
    )
        .doOnError(WebErrorConsumer(this, webView))
        .retryWhen(RetryFlowMapperWithOwner(this))

    // onError is reached only when the retry flow gives up.
    systemSubscriptions[activity] = combinedSystem.subscribeBy(
        onError = app::simpleHandleApiError,
        onNext = { isLatest ->
          if (isLatest) {
            // An up-to-date result closes both dialogs.
            app.dialog.dismiss()
            app.webDialog.dismiss()
          } else {
            // Reuses the shared dialog, turning it into a blocking update prompt.
            app.dialog.run {
              setContent(R.string.exchange_app_ver_under_min_requirement)
              setActionButton(DialogAction.POSITIVE, app.getString(R.string.exchange_button_update))
              getActionButton(DialogAction.POSITIVE).onClick(UI) {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")
                ).apply {
                  // Required because the activity is started from the application context, not an
                  // activity.
                  addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also {
                  app.startActivity(it)
                }
              }
              // A dim of 1 fully hides the activity behind the prompt.
              window.setDimAmount(1f)
              show()
            }
          }
        }
    )
  }

  override fun onActivityDestroyed(activity: Activity?) {
    // Removing and disposing together means a null activity or a missing entry does nothing.
    activity?.let { systemSubscriptions.remove(it) }?.dispose()
  }
}
