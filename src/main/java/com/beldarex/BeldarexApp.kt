package com.beldarex

import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.api.SocketFeeds
import app.attribution.AttributionLib
import app.common.startMainActivity
import app.main.ActivityLifecycleObserver
import app.main.ConversionDataListener
import app.main.NotificationOpenListener
import app.main.PreferenceStore
import com.afollestad.materialdialogs.MaterialDialog
import com.amplitude.api.Amplitude
import com.beldarex.exchange.R
import com.beldarex.features.authentication.login.PinCodeActivity
import com.beldarex.features.home.CampaignWebViewActivity
import com.github.omadahealth.lollipin.lib.managers.LockManager
import com.beldarex.model.JwtPayload
import com.beldarex.util.JwtPayloadSerializer
import com.facebook.FacebookSdk
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.onesignal.OneSignal
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.startKoin
import org.koin.dsl.module.module

/**
 * The application: sets up the stored preferences, the activity callbacks and the app-wide
 * objects the screens reach through BeldarexApp.instance.
 */
class BeldarexApp : Application() {

    /** The API's Gson: tokens are read into their JWT payload. */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(JwtPayload::class.java, JwtPayloadSerializer())
        .create()

    /** How many streams started with withLoading are running. */
    val loading = MutableLiveData<Int>()

    var inForeground = false
    var webHelper: Disposable? = null
    lateinit var dialog: MaterialDialog
    lateinit var webDialog: MaterialDialog

    val settings2: PreferenceStore
        get() = PreferenceStore.getInstance()

    val isInBackground: Boolean
        get() = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }
            .importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND

    override fun onCreate() {
        super.onCreate()
        app = this
        PreferenceStore.init(this)
        // app events (AnalyticsEventTracker) need the SDK set up with the manifest's app id
        FacebookSdk.sdkInitialize(this)
        // AnalyticsEventTracker logs every event to Amplitude, and sign-ups also to the attribution tracker
        Amplitude.getInstance().initialize(this, getString(R.string.amplitude_api_key)).enableForegroundTracking(this)
        ApiService.analyticsUrl?.let { Amplitude.getInstance().setServerUrl(it) }
        AttributionLib.getInstance().init(getString(R.string.attribution_dev_key), ConversionDataListener(), this)
            .startTracking(this)
        // push notifications: opening one routes its link (NotificationOpenListener)
        OneSignal.startInit(this)
            .setNotificationOpenedHandler(NotificationOpenListener(this))
            .init()
        LockManager.getInstance().enableAppLock(this, PinCodeActivity::class.java)
        startKoin(this, listOf(module(definition = AppKoinModule(this))))
        // the feed sockets open with the client that signs them with the session (the user's order feed needs it)
        SocketFeeds.create()
        registerActivityLifecycleCallbacks(ActivityLifecycleObserver(this))
    }

    fun openCampaignPage(url: String?) {
        startActivity(Intent(this, CampaignWebViewActivity::class.java)
            .putExtra("link", url)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens a path of the exchange's site on the main screen, which routes it. */
    fun openBrowsablePath(path: String) = startMainActivity(target = path)

    companion object {
        private lateinit var app: BeldarexApp

        // Kotlin reads instance, Java calls getInstance(): the getter gets another JVM name
        @get:JvmName("current")
        val instance: BeldarexApp
            get() = app

        @JvmStatic
        fun getInstance(): BeldarexApp = app

        /** Coins this client offers no deposit or withdrawal for; every listed coin is supported now. */
        private val unSupportedCoins = emptySet<String>()

        @JvmStatic
        fun getUnSupportedCoin(): Collection<String> = unSupportedCoins

        val appName: String
            get() = app.getString(R.string.app_name)

        @JvmStatic
        @JvmOverloads
        fun log(message: String, level: Int = Log.DEBUG) {
            Log.println(level, "Beldarex", message)
        }
    }
}
