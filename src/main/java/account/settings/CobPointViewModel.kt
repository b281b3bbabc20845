/*
 * Turns a CobPoint from the user repository into LiveData fields that a screen can observe.
 * fetchCobPoint hands each result to CobPointConsumer, and publishCobPoint splits a CobPoint into
 * total, toBeClaimed and a countdown to the next claim. Every subscription goes into disposables,
 * which onCleared releases.
 */
package account.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.UserRepository
import app.auth.JwtResult
import app.kyc.OneShotLiveData
import com.beldarex.model.Response.CobPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CobPointViewModel(val userRepository: UserRepository) : ViewModel() {
    val disposables = CompositeDisposable()

    val cobPoint = MutableLiveData<CobPoint>()
    val total = MutableLiveData<String>()
    val toBeClaimed = MutableLiveData<String>()

    val timeUntilClaim = MutableLiveData<Duration>()
    val days = MutableLiveData<String>()
    val hours = MutableLiveData<String>()
    val events = OneShotLiveData<JwtResult>()

    /**
     * Uses postValue, so it is safe to call from a background thread. It returns its argument so
     * it can be used inside a stream.
     */
    fun publishCobPoint(cobPoint: CobPoint) : CobPoint {
        this.cobPoint.postValue(cobPoint)

        total.postValue(cobPoint.total)
        toBeClaimed.postValue(cobPoint.toBeClaimed)

        // lastClaimedTime is read as epoch milliseconds in the device time zone, and the next
        // claim falls seven days later. With 4 days 19 hours left, days is 115 h / 24 = "4" and
        // hours is 115 − 96 = "19". Once the deadline passes, the duration and both strings turn
        // negative.
        val localDateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(cobPoint.lastClaimedTime),
                ZoneId.systemDefault())
        val duration = Duration.between(
                LocalDateTime.now(),
                localDateTime.plusDays(7))

        timeUntilClaim.postValue(duration)
        days.postValue((duration.seconds / (24 * 60 * 60)).toString())
        hours.postValue((duration.seconds / (60 * 60) - Duration
                .ofDays(duration.seconds / (24 * 60 * 60)).seconds / (60 * 60)).toString())
        return cobPoint
    }

    fun fetchCobPoint() {
        // A failed request is replaced by an empty CobPoint, so the consumer still publishes
        // values and the print handler only sees errors raised downstream of that fallback.
        userRepository.getCobPoints()
                .onErrorReturnItem(CobPoint())
                .subscribe(CobPointConsumer(this), Consumer { it.printStackTrace() })
                .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
