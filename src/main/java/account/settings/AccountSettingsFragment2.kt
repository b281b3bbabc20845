/*
 * Shows the account settings list and picks a logged-in or logged-out preference layout from the
 * session token. On resume it swaps the layout if the login state has changed. While resumed, two
 * connectivity-driven Rx streams update preferences on the main thread. They live in
 * `disposables`, which is cleared on pause and disposed on destroy. Preference taps open other
 * screens or web pages, start a user-info request held in `requestDisposables`, or log in or out.
 * The options menu is added only while a session token object exists.
 */
package account.settings

import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.main.SessionManager
import app.common.getUserRepository
import app.common.openCampaignWebView
import app.common.simpleHandleApiError
import app.common.startMainActivity
import app.ui.RecyclerSpacingDecoration
import com.beldarex.WelcomeActivity
import com.beldarex.exchange.R
import com.beldarex.features.accounts.CobPointActivity
import com.beldarex.features.accounts.IdentityAuthActivity
import com.beldarex.features.accounts.SecuritySettingsActivity
import com.beldarex.features.accounts.SettingsActivity
import com.beldarex.features.trade.record.RecordsActivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.startActivity
import unnamed.BooleanPredicate

class AccountSettingsFragment2 : PreferenceFragmentCompat() {

    /**
     * Kept from onCreatePreferences so that onResume can reload a layout under the same root key.
     */
    private var rootKey: String? = null

    private val authSession: SessionManager = SessionManager.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, not at declaration; onResume adds subscriptions to it and onPause clears
        // it, so it must exist before the first resume.
        this.disposables = CompositeDisposable()
        this.setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        // Disposing makes the container reject any later additions. The tap-request container is
        // only cleared here, so a contact-us request can outlive a pause.
        this.disposables.dispose()
        this.requestDisposables.clear()
        super.onDestroy()
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): RecyclerView {

        // The library's own list is kept and only decorated, so the preference adapter setup stays
        // with the base class.
        val recyclerView: RecyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)

        val spacingDecoration = RecyclerSpacingDecoration.Builder().let {
            it.setMargins(16, 0, 16, 0)
            // A line of one dp under each item.
            it.dividerHeight = 1 * it.density
            it.dividerColor = ContextCompat.getColor(recyclerView.context, R.color.darkGray)
            it
        }.build()

        recyclerView.addItemDecoration(spacingDecoration)
        return recyclerView
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Holds the connectivity subscriptions started in each onResume; lateinit because it is
     * created in onCreate.
     */
    private lateinit var disposables: CompositeDisposable

    /**
     * Holds one-off requests started from preference taps; unlike `disposables` it is not cleared
     * on pause.
     */
    private val requestDisposables = CompositeDisposable()

    override fun onPause() {
        // Clearing ends the streams started in onResume but keeps the container usable, so the
        // next onResume can subscribe again without stacking duplicate streams.
        this.disposables.clear()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.viewCache?.clear()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        this.rootKey = rootKey
        setPreferencesFromResource(
            if (this.authSession.jwt != null && !this.authSession.jwt?.jwt.isNullOrEmpty()) {
                R.xml.preferences_account_login
            } else {
                R.xml.preferences_account_logout
            },
            rootKey
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is rebuilt from empty each time. The accounts menu is added whenever a token
        // object exists, whether or not its string is empty.
        menu.clear()
        if (this.authSession.jwt != null) {
            this.activity?.menuInflater?.inflate(R.menu.accounts, menu)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.authSession.jwt != null && !this.authSession.jwt?.jwt.isNullOrEmpty()) {
            // Reloading only on a key mismatch keeps the current screen when the login state has
            // not changed, so the layout is swapped once per state change.
            if (this.preferenceScreen.key != getString(R.string.pref_screen_login)) {
                this.setPreferencesFromResource(R.xml.preferences_account_login, this.rootKey)
                // Makes onPrepareOptionsMenu run again so the menu matches the new login state.
                this.activity?.invalidateOptionsMenu()
            }
        } else {
            if (this.preferenceScreen.key != getString(R.string.pref_screen_logout)) {
                this.setPreferencesFromResource(R.xml.preferences_account_logout, this.rootKey)
                this.activity?.invalidateOptionsMenu()
            }
        }
        // The activity title follows whichever screen is now loaded.
        requireActivity().title = this.preferenceScreen.title
        this.findPreference<Preference>(getString(R.string.pref_version))
            ?.apply {
                title = getString(R.string.app_name)
                summary = "Ver. 3.39.2(82)"
            }

        // Two streams start on each resume. Each keeps only the connectivity values that pass its
        // predicate, maps them through its mapper, and runs on the IO scheduler. Results are
        // delivered on the main thread, with errors delayed until items already emitted have been
        // delivered. Errors go to the activity's API error handler.
        ReactiveNetwork
            .observeInternetConnectivity()
            .filter(BooleanPredicate.zeroFilter)
            .flatMap(TwoFactorSmsMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribe(
                UserProfilePrefsConsumer(this),
                FunctionConsumer3(requireActivity()::simpleHandleApiError)
            )
            .addTo(this.disposables)
        ReactiveNetwork
            .observeInternetConnectivity()
            .filter(BooleanPredicate.oneFilter)
            .flatMap(TwoFactorAppMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribe(
                CobPointPreferenceUpdater(this),
                FunctionConsumer3(requireActivity()::simpleHandleApiError)
            )
            .addTo(this.disposables)
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        // The branches compare the key against resource strings in order; each recognised key
        // consumes the click by returning true.
        when (preference?.key) {
            getString(R.string.pref_id_auth) -> {
                startActivity(Intent(this.activity, IdentityAuthActivity::class.java))
                return true
            }
            getString(R.string.pref_cob_points) -> {
                requireActivity().startActivity<CobPointActivity>()
                return true
            }
            getString(R.string.pref_orders) -> {
                requireActivity().startActivity<RecordsActivity>()
                return true
            }
            getString(R.string.pref_security) -> {
                startActivity(Intent(this.activity, SecuritySettingsActivity::class.java))
                return true
            }
            getString(R.string.pref_terms_and_conditions) -> {
                openCampaignWebView(
                    title = getString(R.string.account_terms_and_conditions),
                    url = "https://exchange.example/static/terms"
                )
                return true
            }
            getString(R.string.pref_privacy) -> {
                openCampaignWebView(
                    title = getString(R.string.account_privacy),
                    url = "https://exchange.example/static/privacy"
                )
                return true
            }
            getString(R.string.pref_contact_us) -> {
                // The result and its failure go to separate consumers. The subscription sits in
                // requestDisposables, so it is not cut off by onPause.
                requireActivity().getUserRepository().userInfo.subscribe(
                    UserIdentityConsumer(this),
                    NavigationErrorConsumer(this)
                ).addTo(this.requestDisposables)
                return true
            }
            getString(R.string.pref_login) -> {
                // Uses request code 0; after a login, onResume sees the new token and switches to
                // the logged-in layout.
                startActivityForResult(Intent(activity, WelcomeActivity::class.java), 0)
                return true
            }
            getString(R.string.pref_logout) -> {
                // The session ends before the main activity is restarted with the logout path, so
                // the new screen starts logged out.
                this.authSession.logout()
                this.requireActivity().startMainActivity("/logout")
                return true
            }
            else -> {
                // Unrecognised keys fall through to the default preference handling.
                return false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_settings -> {
                startActivity(Intent(activity, SettingsActivity::class.java))
                return true
            }
        }
        return false
    }

    /**
     * Level 0 is shown as level 1 plus a space and the unverified text; any other level is shown
     * as is, e.g. 2 gives the plain level-2 text.
     */
    internal fun buildAuthLevelTitle(level: Int): CharSequence {
        return if (level == 0) {
            getString(R.string.exchange_accounts_identity_authentication_level, level + 1) +
                    " " +
                    getString(R.string.exchange_accounts_identity_authentication_unverified)
        } else {
            getString(R.string.exchange_accounts_identity_authentication_level, level)
        }
    }
}
