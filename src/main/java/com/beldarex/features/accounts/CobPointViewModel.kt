/*
 * Loads point data from the REST client as soon as the view model is created and republishes it
 * through LiveData fields for the screen to observe. Fetching and claiming both pass successful
 * responses through onResponse, so every field is refreshed the same way. A claim first clears
 * responseData and then posts a one-shot snackbar message once the response has been published.
 */
package com.beldarex.features.accounts

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.beldarex.BeldarexApp
import com.beldarex.R
import com.beldarex.extensions.makeProbeRestClient
import com.beldarex.features.kyc.SingleLiveEvent
import com.beldarex.model.Response
import com.beldarex.util.IdResourceString
import com.beldarex.util.ResourceString
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CobPointViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * claimCobPoints sets this to null before its request, and it stays null until a later
     * response is published.
     */
    val responseData = MutableLiveData<Response.CobPoint?>()

    val total = MutableLiveData<String>()
    val toBeClaimed = MutableLiveData<String>()
    val lastClaimedTime = MutableLiveData<String>()
    /**
     * Raw duration kept next to the string fields; it becomes negative once the computed moment
     * has passed.
     */
    val remainingDuration = MutableLiveData<Duration>()
    val claimUntilDays = MutableLiveData<String>()

    val claimUntilHours = MutableLiveData<String>()
    val snackbarMessage = SingleLiveEvent<ResourceString>()

    fun getCobPoints() {
        // On failure the error is only printed and no LiveData changes.
        getApplication<BeldarexApp>().makeProbeRestClient().getCobPoint().c(Response.CobPoint())
                .subscribe({
                    onResponse(it)
                }, {
                    it.printStackTrace()
                })
    }

    fun claimCobPoints() {
        responseData.a(null)
        getApplication<BeldarexApp>().makeProbeRestClient().claimCobPoint()
                .subscribe({
                    onResponse(it)
                    // Posted only if onResponse returned without throwing.
                    snackbarMessage.b(IdResourceString(R.string.exchange_cob_points_claimed_success))
                }, {
                    it.printStackTrace()
                    // After a failed claim, fetches the data again, which refreshes every field
                    // through onResponse if that request succeeds.
                    getCobPoints()
                })
    }

    // Publishes the point data and the remaining claim time split into days and hours.
    private fun onResponse(it: Response.CobPoint): Response.CobPoint {
        responseData.a(it)
        total.a(it.total)
        toBeClaimed.a(it.toBeClaimed)
        val lastClaimedDateTime = LocalDateTime.ofInstant(
                Instant.b(it.lastClaimedTime),
                ZoneId.systemDefault())
        // Measured from the current local time to a moment derived from the last claim time
        // converted to the device's zone.
        val duration = Duration.between(LocalDateTime.now(), (lastClaimedDateTime.a(7L)))
        remainingDuration.a(duration)

        claimUntilDays.a(duration.c().toString())
        // The hours string takes duration.d() and subtracts d() of a Duration built from the same
        // value used for claimUntilDays.
        claimUntilHours.a((duration.d().minus(Duration.a((duration.c())).d())).toString())

        return it
    }

    init {
        // Fetching starts here, so observers receive data without calling getCobPoints themselves.
        getCobPoints()
    }
}
