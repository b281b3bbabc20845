/*
 * Shows the account preferences loaded from an XML resource and reacts to them in two ways. Taps
 * on the price-alert and fee preferences open their activities. While the fragment is resumed, it
 * listens for shared-preference writes and shows a snackbar when the news-notification switch
 * changes. The listener is registered in onResume and removed in onPause, so changes made while
 * the screen is hidden are never reported.
 */
package account.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.beldarex.exchange.R
import com.beldarex.features.accounts.CobAsFeeActivity
import com.beldarex.features.accounts.PriceAlertsActivity
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.find
import org.jetbrains.anko.intentFor

class AccountSettingsFragment : PreferenceFragmentCompat(),
        SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.account_settings_title)
        // The safe call skips registration when the screen has no SharedPreferences, and onPause
        // mirrors it, so register and unregister always act on the same object.
        preferenceScreen.sharedPreferences
                ?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences
                ?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        // Keys are matched against string resources. Returning true marks the click as consumed,
        // and false passes any other preference on to the default handling.
        return when (preference?.key) {
            getString(R.string.pref_price_alert) -> {
                startActivity(requireActivity().intentFor<PriceAlertsActivity>())
                true
            }
            getString(R.string.pref_use_cob_as_fee) -> {
                startActivityForResult(requireActivity().intentFor<CobAsFeeActivity>(),
                        REQ_COB_AS_FEE)
                true
            }
            else -> false
        }
    }

    override fun onSharedPreferenceChanged(
            sharedPreferences: SharedPreferences?, key: String?) {
        // A null key returns at once. Only switches are inspected, and of those only the
        // news-notification key produces a snackbar, so other switches and non-switch preferences
        // change nothing.
        when (val pref = findPreference<Preference>(key ?: return)) {
            is SwitchPreferenceCompat -> when (key) {
                getString(R.string.pref_notification_news) -> {
                    val view = requireActivity().find<View>(R.id.container)
                    // The listener runs after the value is written, so isChecked already holds the
                    // new state; turning the switch on shows "On".
                    val text = if (pref.isChecked) "On" else "Off"
                    val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
                    snackbar.show()
                    snackbar.show()
                }
            }
        }
    }

    companion object {
        private const val REQ_COB_AS_FEE = 0
    }
}
