package com.beldarex

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.common.getWebRepository
import app.common.hasAccessToken
import app.main.GeoIpRedirectHandler
import app.main.PreferenceStore
import app.main.WelcomeAnimationListener
import com.beldarex.exchange.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_welcome.*
import unnamed.WelcomeActionConsumer
import java.util.concurrent.TimeUnit

/**
 * The launcher: the logo animates, then the actions show (log in, sign up, continue to the
 * markets, privacy and terms). Sign up first checks the region. Screens that need a user open it
 * for result and get RESULT_OK once a session exists.
 */
class WelcomeActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        welcome_logo.setOnStateChangeListener(WelcomeAnimationListener(this))
        welcome_logo.start()

        RxView.clicks(welcome_privacy).subscribe(WelcomeActionConsumer<Any>(0, this)).addTo(disposables)
        RxView.clicks(welcome_login).subscribe(WelcomeActionConsumer<Any>(2, this)).addTo(disposables)
        RxView.clicks(welcome_skip).subscribe(WelcomeActionConsumer<Any>(3, this)).addTo(disposables)
        RxView.clicks(welcome_terms).subscribe(WelcomeActionConsumer<Any>(4, this)).addTo(disposables)
        // Taps within a second of a handled tap are dropped, so one region check runs at a time.
        RxView.clicks(welcome_sign_up)
            .throttleFirst(1, TimeUnit.SECONDS)
            .flatMap {
                getWebRepository().getGeoIp()
                    .doOnError(Throwable::printStackTrace)
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribe(GeoIpRedirectHandler(this), Throwable::printStackTrace)
            .addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        // Back from logging in: the caller that asked for a user gets it.
        if (callingActivity != null && PreferenceStore.getInstance().jwt?.hasAccessToken() == true) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun proceedAfterDelay(delay: Long) {
        welcome_logo.postDelayed({ WelcomeActionConsumer<Any>(1, this).accept(Unit) }, delay)
    }

    fun showNotSupportedDialog(@StringRes title: Int, @StringRes description: Int) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        @JvmStatic
        fun showOnboarding(activity: WelcomeActivity) {
            activity.welcome_actions.visibility = View.VISIBLE
        }
    }
}
