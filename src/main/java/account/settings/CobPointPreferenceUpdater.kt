/*
 * Fills the cob points preference from a points response. The title shows the total. The summary
 * shows the claimable amount and the time left in a seven-day window that starts at the last
 * claim.
 */
package account.settings

import androidx.preference.Preference
import app.common.findPreference
import com.beldarex.exchange.R
import com.beldarex.model.Response
import io.reactivex.functions.Consumer
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

internal class CobPointPreferenceUpdater<T : Any>(
    private val fragment: AccountSettingsFragment2
) : Consumer<T> {

    override fun accept(value: T) {
        // Any other emitted type throws ClassCastException at this cast.
        val response = value as Response.CobPoint

        fragment
            .findPreference(R.string.pref_cob_points)?.apply {
                val localDateTime = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(response.lastClaimedTime),
                    ZoneId.systemDefault()
                )
                // Turns negative once more than seven days have passed since the last claim. For
                // example, 53 hours left gives toDays 2 and 53 - 48 = 5 leftover hours.
                val remainingDuration = Duration.between(LocalDateTime.now(), localDateTime.plusDays(7))
                title = StringBuilder(this@CobPointPreferenceUpdater.fragment.getString(R.string.exchange_setting_cob_point))
                    .append(": ${response.total}")
                // appendln puts the claim status on its own line below the claimable amount.
                summary = StringBuilder(this@CobPointPreferenceUpdater.fragment.getString(R.string.exchange_claimable_cob_points))
                    .appendln(": ${response.toBeClaimed}")
                    .append(
                        when {
                            remainingDuration.isNegative -> this@CobPointPreferenceUpdater.fragment.getString(R.string.exchange_cob_points_claim_to_collect)
                            else -> this@CobPointPreferenceUpdater.fragment.getString(
                                R.string.exchange_cob_points_claim_until,
                                remainingDuration.toDays().toString(),
                                (remainingDuration.toHours()
                                        - Duration.ofDays(remainingDuration.toDays()).toHours()).toString()
                            )
                        }
                    )
            }
    }
}
