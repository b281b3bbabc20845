/*
 * Wraps the app's default SharedPreferences as a single process-wide store, which the companion
 * init must create before instance or getStore is read, or the lateinit access throws. Setters
 * write one key each with apply(). The edit is visible in memory at once and reaches disk in the
 * background. Getters read the keys back with fixed defaults, and the JWT payload and user are
 * stored as Gson JSON strings. The store registers itself as a change listener and republishes
 * every changed key on changes. logout removes the session keys and also clears the lock
 * configuration, Amplitude user properties and the OneSignal tag.
 */
package app.main

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.beldarex.exchange.R
import com.beldarex.model.JwtPayload
import com.beldarex.model.User
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.amplitude.api.Amplitude
import com.github.omadahealth.lollipin.lib.managers.LockManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PreferenceStore(application: Application) : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned in the init block further down, before any method can run.
     */
    private val prefs: SharedPreferences
    /**
     * A PublishSubject does not replay, so a subscriber sees only keys changed after it
     * subscribes.
     */
    val changes: PublishSubject<String> = PublishSubject.create()

    /**
     * Parses with a fresh Gson on each call; a key that was never written is read as an empty
     * string.
     */
    private fun <T> readJson(key: String, type: Class<T>): T {
        return Gson().fromJson(prefs.getString(key, ""), type)
    }

    /**
     * Removes only session data in one edit. Device id, last pair, coin, book precision and total
     * memory survive, and isDepositGuideShown falls back to its default true.
     */
    fun logout() {
        with(prefs.edit()) {
            remove(KEY_JWT)
            remove(KEY_FAVORITE_PAIRS)
            remove(KEY_DEPOSIT_GUIDE)
            remove(KEY_USER_INFO)
            // Each removed key that was present triggers onSharedPreferenceChanged, so changes
            // emits it.
            apply()
        }
        // Clear locking data
        LockManager.getInstance().appLock.disableAndRemoveConfiguration()
        // Clear events and identifiers
        AnalyticsEventTracker.trackEvent("account_logged_out")
        Amplitude.getInstance().clearUserProperties()
        OneSignal.deleteTag(NOTIFICATION_TAG)
    }

    fun setTotalMemory(value: Long) {
        prefs.edit().putLong(KEY_TOTAL_MEMORY, value).apply()
    }

    /**
     * Serializes the payload for jwt to read back, and tags crash reports with its userId, which
     * is null when the payload is null.
     */
    fun setJwt(jwtPayload: JwtPayload?) {
        prefs.edit()
                .putString(KEY_JWT, Gson().toJson(jwtPayload))
                .apply()
        
        Crashlytics.getInstance().core.setUserIdentifier(jwtPayload?.userId)
    }

    fun setUserInfo(user: User?) {
        prefs.edit()
                .putString(KEY_USER_INFO, Gson().toJson(user))
                .apply()
    }

    fun setDeviceId(value: String) {
        prefs.edit()
                .putString(KEY_DEVICE_ID, value)
                .apply()
    }

    fun setFavoritePairs(value: Set<String>) {
        prefs.edit()
                .putStringSet(KEY_FAVORITE_PAIRS, value)
                .apply()
    }

    fun setDepositGuideShown(show: Boolean) {
        prefs.edit()
                .putBoolean(KEY_DEPOSIT_GUIDE, show)
                .apply()
    }

    /**
     * Reads as an empty string until setDeviceId has stored a value.
     */
    val deviceId: String
        get() = prefs.getString(KEY_DEVICE_ID, "")

    /**
     * The saved device id once, then completes; ActivityLifecycleObserver subscribes again
     * (repeatWhen) until one has been saved.
     */
    fun source(): Observable<String> = Observable.fromCallable { deviceId }

    fun setLastTradingPair(value: String) {
        prefs.edit()
                .putString(KEY_LAST_TRADING_PAIR, value)
                .apply()
    }

    val jwt: JwtPayload
        get() = readJson(KEY_JWT, JwtPayload::class.java)

    fun setLastChooseCoin(value: String) {
        prefs.edit()
                .putString(KEY_LAST_CHOOSE_COIN, value)
                .apply()
    }

    val userInfo: User
        get() = readJson(KEY_USER_INFO, User::class.java)

    fun setLastBookPrecision(value: String) {
        prefs.edit()
                .putString(KEY_LAST_BOOK_PRECISION, value)
                .apply()
    }

    /**
     * Pair ids use a dash, as in the "COB-ETH" default; TradingPairAdapter shows them with a
     * slash.
     */
    val lastTradingPair: String
        get() = prefs.getString(KEY_LAST_TRADING_PAIR, "COB-ETH")

    val totalMemory: Long
        get() = prefs.getLong(KEY_TOTAL_MEMORY, 0)

    val lastChooseCoin: String
        get() = prefs.getString(KEY_LAST_CHOOSE_COIN, "ETH")

    val lastBookPrecision: String
        get() = prefs.getString(KEY_LAST_BOOK_PRECISION, "")

    /**
     * Android requires that the set returned by getStringSet not be modified, so copy it and pass
     * a new set to setFavoritePairs.
     */
    val favoritePairs: Set<String>
        get() = prefs.getStringSet(KEY_FAVORITE_PAIRS, emptySet())

    /**
     * Defaults to true, so before any write and after logout the guide counts as already shown.
     */
    val isDepositGuideShown: Boolean
        get() = prefs.getBoolean(KEY_DEPOSIT_GUIDE, true)

    /**
     * The framework calls this for each changed key, and the key is forwarded unchanged to
     * subscribers of changes.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String) {
        changes.onNext(key)
    }

    init {
        prefs = PreferenceManager.getDefaultSharedPreferences(application)
        // SharedPreferences keeps listeners only weakly, but the static instance keeps this store
        // reachable, so the registration stays live.
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    companion object {
        private val KEY_JWT = "pref_jwt"
        private val KEY_FAVORITE_PAIRS = "pref_favorite_pairs"
        private val KEY_LAST_BOOK_PRECISION = "pref_last_book_precision"
        private val KEY_DEVICE_ID = "pref_device_id"
        private val KEY_DEPOSIT_GUIDE = "pref_deposit_guide_show"
        val KEY_USER_INFO = "pref_user_info"
        private val KEY_LAST_TRADING_PAIR = "pref_last_tradingpair"
        private val KEY_LAST_CHOOSE_COIN = "pref_last_choose_coin"
        private val KEY_TOTAL_MEMORY = "pref_total_memory"
        private val NOTIFICATION_TAG = "notification_tag"

        /**
         * The store keeps only preferences obtained from the Application, not an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var instance: PreferenceStore
            private set

        /**
         * Must run before the store is used. With readAgain set to false, the XML defaults are
         * written only on the first run.
         */
        fun init(context: Context) {
            PreferenceManager.setDefaultValues(context, R.xml.preferences, false)
            instance = PreferenceStore(context.applicationContext as Application)
        }

        @JvmName("getStore")
        fun getInstance(): PreferenceStore {
            return instance
        }
    }
}
