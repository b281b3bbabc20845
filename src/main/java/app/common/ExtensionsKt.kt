/*
 * Collects the app's top-level helpers, compiled into one JVM class named ExtensionsKt: number,
 * percent and date formatting, HTTP error display, toasts and snackbars, screen size lookups,
 * fragment and activity navigation, repository lookups, Rx loading tracking and analytics. The
 * number formatters build on each other: the String and Double variants end in formatNumber, which
 * formats with a formatter from NumberUtils, and the BigDecimal variants end in
 * formatAmount(precision, ...), which works on a clone of one. HTTP errors go from an
 * HttpException through parseErrorResponse to showErrorResponse or a specific toast, and toasts
 * are skipped for a finishing Activity. Many short functions near the end forward to the longer
 * ones under another name.
 */
@file:JvmName("ExtensionsKt")

package app.common

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import co.lokalise.android.sdk.LokaliseResources
import com.amplitude.api.AmplitudeClient
import app.main.TickerParams
import app.main.AnalyticsEventTracker
import app.main.OrderParams
import com.beldarex.AppEventsConstants
import com.beldarex.BeldarexApp
import com.beldarex.MainActivity
import com.beldarex.features.main.NavigationItem
import app.main.NumberUtils
import app.main.StatePagerAdapter
import app.api.AccountRepository
import app.api.ApiService
import app.api.LendingRepository
import app.api.MarketRepository
import app.api.SystemRepository
import app.api.TradingService
import app.api.UserRepository
import app.api.WalletRepository
import com.beldarex.api.WebApiService
import app.api.WebRepository
import com.beldarex.exchange.R
import com.beldarex.features.home.CampaignWebViewActivity
import com.beldarex.features.main.NewMainActivity
import com.beldarex.features.trade.record.RecordsActivity
import com.beldarex.model.ErrorCode
import com.beldarex.model.ErrorResponse
import com.beldarex.model.FeedRequest
import com.beldarex.model.FundingFeedRequest
import com.beldarex.model.JwtPayload
import com.beldarex.model.TradingPair
import com.beldarex.widget.AppViewPager
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.github.salomonbrys.kotson.fromJson
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import me.drakeet.support.toast.ToastCompat
import mehdi.sakout.fancybuttons.FancyButton
import okhttp3.WebSocket
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.textColor
import org.jetbrains.anko.windowManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * The pattern gives text such as "03/07 4:05 PM". The locale is read once, when this class loads,
 * so a later locale change does not reach this formatter or defaultTimeFormat.
 */
val defaultDateFormat = SimpleDateFormat("MM/dd h:mm a", Locale.getDefault())
fun Date.formatDate(): String = defaultDateFormat.format(this)

/**
 * 24-hour clock with seconds, e.g. 16:05:09.
 */
val defaultTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
fun Date.formatTime(): String = defaultTimeFormat.format(this)

/**
 * Starts from the default-locale decimal format and fixes two fraction digits with half-up
 * rounding. Positives get a "+" prefix, both signs get a "%" suffix, and negatives keep the
 * format's own minus prefix. getDefaultPercent passes in a value already multiplied by 100, so in
 * an English locale 1.234 gives "+1.23%" and -5.0 gives "-5.00%".
 */
val defaultPercentFormat: NumberFormat = (DecimalFormat.getInstance() as DecimalFormat).apply {
    minimumFractionDigits = 2
    maximumFractionDigits = 2
    roundingMode = RoundingMode.HALF_UP
    positivePrefix = "+"
    negativeSuffix = "%"
    positiveSuffix = "%"
}

/**
 * Round a floating-point value to a certain number of digits.
 */
fun Double.roundToDigits(digits: Int, mode: RoundingMode = RoundingMode.HALF_UP): Double {
    // A negative digit count throws an IllegalArgumentException with no message.
    if (digits < 0) {
        throw IllegalArgumentException()
    }

    // 10^digits as a Long, e.g. 100 for 2 digits. Above 18 digits the Double is out of Long range,
    // and the conversion clamps to Long.MAX_VALUE.
    val multiplier = 10.0.pow(digits).toLong()
    // Only FLOOR gets its own branch. Every other mode, DOWN and CEILING included, goes through
    // Math.round, which rounds halves up. Example: 3.14159 with 2 digits gives 314.159, rounded to
    // 314, then 3.14. With FLOOR, -1.234 gives floor(-123.4) = -124, then -1.24.
    return (when (mode) {
        RoundingMode.FLOOR -> floor(this * multiplier)
        else -> Math.round(this * multiplier).toDouble()
    }) / multiplier
}

fun Date.formatDateTime(): String {
    // DateUtils builds a numeric date with the year and the time of day, following the device's
    // locale and clock settings.
    val pattern = DateUtils.formatDateTime(BeldarexApp.instance, time, DateUtils.FORMAT_SHOW_DATE or
        DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE or
        DateUtils.FORMAT_SHOW_TIME
    )
    // The DateUtils text is used as a format pattern with the Date as its argument. If the text
    // holds no format specifiers, it comes back unchanged.
    return String.format(pattern, this)
}

fun String?.formatDecimal(precision: Int?): String =
    (this ?: "0.0").toDouble().formatNumber(precision, RoundingMode.HALF_UP, 10, false, true)

/**
 * Unlike formatDecimal, trailing zeros are kept, so "1.5" with precision 2 gives "1.50".
 */
fun String?.formatDecimalWithGrouping(precision: Int?): String =
    (this ?: "0.0").toDouble().formatNumber(precision, RoundingMode.HALF_UP, 10, true, true)

/**
 * Exposes all five formatNumber options, and a null receiver is read as zero.
 */
fun String?.formatDecimalWithMode(
    precision: Int?,
    roundMode: RoundingMode = RoundingMode.HALF_UP,
    maxLength: Int? = 10,
    keepTrailingZeros: Boolean = true,
    useLocalFormat: Boolean = true
): String = (this ?: "0.0").toDouble().formatNumber(precision, roundMode, maxLength, keepTrailingZeros, useLocalFormat)

/**
 * Rounds to precision fraction digits with roundMode, can strip trailing zeros and a dangling
 * separator, then shortens any text longer than maxLength. The separator is taken from the chosen
 * formatter, so these checks follow US or local style as selected.
 */
fun Double.formatNumber(
    precision: Int?,
    roundMode: RoundingMode = RoundingMode.HALF_UP,
    maxLength: Int? = 10,
    keepTrailingZeros: Boolean = true,
    useLocalFormat: Boolean = true
): String {
    // With no precision the raw Double.toString text is returned, e.g. "1.0E7" for ten million. No
    // rounding and no maxLength check apply.
    if (precision == null) {
        return toString()
    }
    val formatter = if (!useLocalFormat) NumberUtils.usFormat else NumberUtils.localFormat
    formatter.maximumFractionDigits = precision
    // The minimum is at least 1. When precision is 0, DecimalFormat raises the maximum to match,
    // so one fraction digit is still printed: 2.6 gives "2.6", not "3".
    formatter.minimumFractionDigits = max(1, precision)
    formatter.roundingMode = roundMode
    var formattedStr: String = formatter.format(toString().toDouble())
    val decimalSeparator = formatter.decimalFormatSymbols.decimalSeparator

    // Zeros are stripped only when a separator is present, so 100 keeps its zeros. "2.50" becomes
    // "2.5", and "2.00" becomes "2.", which the next step turns into "2".
    if (!keepTrailingZeros) {
        if (formattedStr.contains(decimalSeparator)) {
            while (formattedStr.last() == '0') {
                formattedStr = formattedStr.substringBeforeLast('0')
            }
        }
    }
    if (formattedStr.last() == decimalSeparator) {
        formattedStr = formattedStr.substringBeforeLast(decimalSeparator)
    }
    // Too long: fall back to the integer part, or cut to maxLength when that part is short
    if (maxLength != null && maxLength >= 0 && formattedStr.length > maxLength) {
        // With maxLength 10, "12345.678901" has a 5-character integer part, shorter than 9, so its
        // first 10 characters "12345.6789" are returned. "123456789.12" has a 9-character integer
        // part, so "123456789" is returned. Text with no separator is returned at full length.
        if (formattedStr.contains(decimalSeparator.toString())) {
            var integerPart = formattedStr.split(decimalSeparator.toString())[0]
            if (integerPart.length < maxLength - 1) {
                integerPart = formattedStr.substring(0, maxLength)
            }
            return integerPart
        }
    }
    return formattedStr
}

/**
 * Zero is tested with equals, which also compares scale, so only 0 and 0.0 give "0.0", while 0.00
 * goes through the formatter. Otherwise the fraction digits come from the scale of unit: with unit
 * "0.001", 1234.5 prints as "1,234.500" in an English locale.
 */
fun BigDecimal.formatAmount(unit: String): String =
    if (this == BigDecimal("0") || this == BigDecimal("0.0")) {
        "0.0"
    } else {
        NumberFormat.getNumberInstance().apply {
            roundingMode = RoundingMode.HALF_UP
            minimumFractionDigits = BigDecimal(unit).scale()
            maximumFractionDigits = BigDecimal(unit).scale()
            isGroupingUsed = true
        }.format(this)
    }

fun BigDecimal.formatCompactAmount(unit: String): String {
    // Values below 1000, negatives included, fall back to formatAmount(unit).
    if (this < BigDecimal(1000)) return this.formatAmount(unit)
    // exp is the whole number of powers of 1000 in the value. For 1234.56 the log ratio is about
    // 1.03, so exp is 1.
    val exp: Int = (ln(this.toDouble()) / ln(1000.0)).toInt()
    // divide with a RoundingMode keeps the receiver's scale, and %.2f then prints two decimals.
    // 1234.56 becomes 1.23 and then "1.23K". The suffix is the character at index exp - 1.
    return String.format(
        "%.2f%c", this.divide(1000.0.pow(exp).toString().toBigDecimal(),
        RoundingMode.HALF_EVEN), "KMBTPEZY"[exp - 1]
    )
}

/**
 * Zero is printed without the "+" sign, e.g. "0.00%" in an English locale. Other values are
 * multiplied by 100 and go through defaultPercentFormat, so 0.0123 gives "+1.23%".
 */
fun Double.getDefaultPercent(): String =
    if (this == 0.0) {
        "0.0".formatDecimalWithGrouping(2) + "%"
    } else {
        defaultPercentFormat.format(this * 100)
    }

/**
 * Divides a percentage by 100 exactly with BigDecimal, so "12.5" gives "0.125". Null stays null,
 * and non-numeric text throws NumberFormatException.
 */
fun String?.toFraction(): String? = this?.let { BigDecimal(it).multiply(BigDecimal("0.01")) }?.toPlainString()

fun AmplitudeClient.setAmplitudeUserProperties(userProperties: TickerParams) {
    // Gson serialises the params object and JSONObject parses it back, and its top-level fields
    // become the user properties.
    setUserProperties(JSONObject(Gson().toJson(userProperties)))
}

/**
 * Multiplies a fraction given as text by 100 and formats it in US style. No "%" sign is added.
 */
fun String.formatPercentString(minimumFractionDigits : Int? = null, stripTrailingZeros: Boolean = false): String {
    // BigDecimal multiplication adds the scales, so "0.1234" gives 12.3400.
    var percent = BigDecimal(this).multiply(BigDecimal("100"))

    // When given, the count fixes the scale first with half-up rounding and is also passed on as
    // precision. Without it, precision 2 is used.
    minimumFractionDigits?.let {
        percent = percent.setScale(it, RoundingMode.HALF_UP)
    }

    // Stripping can leave a negative scale: 50.0 becomes 5E+1, which toPlainString still prints as
    // "50".
    if (stripTrailingZeros) {
        percent = percent.stripTrailingZeros()
    }

    // The value passes through a Double, so formatNumber rounds it again and may cut it to 10
    // characters. "0.5" with stripping gives "50", and "0.1234" without stripping gives "12.34".
    return percent.toPlainString()
        .formatDecimalWithMode(minimumFractionDigits ?: 2,
            keepTrailingZeros = !stripTrailingZeros,
            useLocalFormat = false
        )
}

/**
 * Formats with precision fraction digits, or with as many as the number's own text has when
 * precision is null. It then drops fraction digits until the text fits maxLength, and can also
 * trim zeros.
 */
fun BigDecimal.formatAmount(
    precision: Int?,
    useGrouping: Boolean = true,
    stripInvalidZeros: Boolean = false,
    useLocalFormat: Boolean = true,
    maxLength: Int? = 10,
    roundMode: RoundingMode = RoundingMode.HALF_UP
): String {
    // A null precision counts the digits after the point in the plain text, so 12.3400 gives 4. A
    // whole number gives 1.
    var decimalPlace = precision ?: run {
        if (toPlainString().contains(".")) {
            toPlainString().split(".").last().count()
        } else {
            1
        }
    }
    // This working value has no trailing zeros, and its scale can go negative: 1000 becomes 1E+3,
    // which the formatter still prints as a plain integer.
    var fixedDecimal = stripTrailingZeros()
    // The formatter is cloned, so the settings below do not change the one held by NumberUtils.
    val numberFormat = (if (useLocalFormat) NumberUtils.localFormat else
        NumberUtils.usFormat).clone() as DecimalFormat

    // This setting affects parsing only, and this function only formats.
    numberFormat.isParseBigDecimal = true
    numberFormat.isGroupingUsed = useGrouping
    numberFormat.maximumFractionDigits = decimalPlace
    // The minimum of at least 1 matters for this first, measuring pass. Setting the maximum again
    // before the final format lowers the minimum too when the maximum falls below it.
    numberFormat.minimumFractionDigits = max(1, decimalPlace)
    numberFormat.roundingMode = roundMode
    // This text is used only to measure the length.
    val retStr = numberFormat.format(fixedDecimal)

    // Drop fraction digits when the formatted number is longer than maxLength
    val charCount = NumberUtils.normalizeNumber(retStr,
        if (useLocalFormat) Locale.getDefault() else Locale.US).count()
    if (maxLength != null && charCount > maxLength) {
        // Each extra character drops one fraction digit, so 12 characters against maxLength 10
        // with 8 decimals leaves 6. If the excess is at or above the decimal count, 0 decimals
        // remain, and the integer part alone may still exceed maxLength.
        val delta = charCount - maxLength
        decimalPlace = if (delta >= decimalPlace) {
            0
        } else {
            decimalPlace - delta
        }
        // The value is rounded with roundMode here, so the final format shows the shortened value.
        fixedDecimal = fixedDecimal.setScale(decimalPlace, roundMode)
    }

    if (stripInvalidZeros) {
        // Trailing zeros are removed again after any rescale. A negative scale such as 1E+3 is
        // reset to 0, so the scale can serve as a digit count.
        val fixed = fixedDecimal.stripTrailingZeros()

        fixedDecimal = if (fixed.scale() < 0) {
            fixed.setScale(0, RoundingMode.DOWN)
        } else {
            fixed
        }
        // This step can only lower the count. 1234.5 with precision 2 keeps 1 decimal and prints
        // "1,234.5", where without stripInvalidZeros it prints "1,234.50".
        decimalPlace = min(fixedDecimal.scale(), decimalPlace)
    }

    numberFormat.maximumFractionDigits = decimalPlace
    var ret: String = numberFormat.format(fixedDecimal)
    // When no fraction digits remain, the dangling separator is removed.
    if (ret.last() == numberFormat.decimalFormatSymbols.decimalSeparator) {
        ret = ret.substringBeforeLast(numberFormat.decimalFormatSymbols.decimalSeparator)
    }
    return ret
}

fun Activity.showInputError(
    textInputLayout: TextInputLayout,
    @StringRes strRes: Int,
    showError: Boolean = true,
    requestId: String = ""
) {
    textInputLayout.isErrorEnabled = showError
    // Any "{requestID}" placeholder in the string is replaced with requestId, which defaults to
    // empty.
    if (showError) textInputLayout.error = getString(strRes).replace(
        "{requestID}", requestId, ignoreCase = false
    )
}

fun Context.showErrorResponse(errorResponse: ErrorResponse) {
    // Shows the general error string as a short toast, with the response's request id filled in.
    showToast(
        getString(R.string.exchange_login_general_error).replace(
            "{requestID}", errorResponse.requestId
        ),
        Toast.LENGTH_SHORT
    )
}

/**
 * Only an HttpException whose body parses to an ErrorResponse is shown; other throwables are only
 * printed. An INVALID_TOKEN code gets its own message, and any other or missing code gets the
 * general one. In either shown case, a receiver that is an Activity is then finished.
 */
fun Context.handleHttpError(throwable: Throwable) {
    throwable.printStackTrace()
    if (throwable is HttpException) {
        throwable.parseErrorResponse()?.let {
            it.error.errorCode?.let { errorCode ->
                when (errorCode) {
                    ErrorCode.INVALID_TOKEN -> {
                        showToast(R.string.exchange_email_verification_error_invalid_token, Toast.LENGTH_SHORT)
                    }
                    else -> {
                        showErrorResponse(it)
                    }
                }
            } ?: run {
                showErrorResponse(it)
            }
            (this as? Activity)?.finish()
        }
    }
}

/**
 * Returns true when the text parses as a JSON object or, failing that, as a JSON array.
 */
fun String?.isValidJson(): Boolean {
    try {
        JSONObject(this)
    } catch (e: JSONException) {
        try {
            JSONArray(this)
        } catch (e: JSONException) {
            return false
        }
    }
    return true
}

fun HttpException.parseErrorResponse(): ErrorResponse? {
    var errorResponse: ErrorResponse? = null
    val errBody = response()?.errorBody()
    // string() reads the whole error body, and an OkHttp response body can be read only once, so
    // parse each exception at most once.
    val message = errBody?.string()
    // This is the content-type subtype, e.g. "json" for application/json. A type such as
    // application/problem+json has the subtype "problem+json".
    val errBodyType = errBody?.contentType()?.subtype()
    // Only the "json" subtype is parsed. Any other body, or one that is not a JSON object, gives
    // null.
    if (errBodyType == "json" && message.isValidJson() && message != null && message.trimStart().startsWith("{")) {
        // The "{" check keeps arrays out, so Gson only receives objects.
        errorResponse = Gson().fromJson<ErrorResponse>(message)
        // A parsed response with a null error code is reported to Answers, with the raw body in
        // the event name.
        if (errorResponse.error.errorCode == null) {
            Answers.getInstance().logCustom(CustomEvent("UnknownErrorCode:$message"))
        }
    }
    return errorResponse
}

/**
 * The block runs only when every option is non-null, and it receives them in their given order.
 * Its result is dropped, and with no options it gets an empty list.
 */
inline fun <T : Any, R> ifAllNonNull(vararg options: T?, block: (List<T>) -> R) {
    if (options.all { it != null }) {
        block(options.filterNotNull())
    }
}

/**
 * Adds 0.5 so that a later toInt() rounds instead of truncating. At density 1.5, 3dp gives 4.5 +
 * 0.5 = 5.0, so 5 px rather than 4.
 */
fun Context.dpToPx(dp: Float): Float {
    val densityRatio = resources.displayMetrics.density
    return dp * densityRatio + 0.5f
}

/**
 * Unlike the Float overload, no 0.5 is added, so 3 at density 1.5 gives 4.5, and toInt() yields 4.
 */
fun Context.dpToPx(dp: Int): Float {
    val densityRatio = resources.displayMetrics.density
    return dp * densityRatio
}

fun Context.showToast(msgRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    // No toast is shown for an Activity that is finishing or destroyed.
    if (this is Activity && (this.isDestroyed || this.isFinishing)) {
        return
    }
    showToast(getString(msgRes), duration)
}

fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    if (this is Activity && (isDestroyed || isFinishing)) {
        return
    }
    // The toast is built on the application context rather than on the calling Activity.
    ToastCompat.makeText(BeldarexApp.instance.applicationContext, msg, duration).show()
}

fun Context.logError(throwable: Throwable) = throwable.printStackTrace()

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides the soft keyboard for the window this view is attached to.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.styleEditText() {
    // The transparent tint makes the default background drawable invisible.
    this.backgroundTintList = ContextCompat.getColorStateList(context, android.R.color.transparent)
    textColor = ContextCompat.getColor(context, R.color.cobinGreen)
}

/**
 * Runs the listener's end step directly on this view, with no animation.
 */
fun TextView.resetTextColor() = ResetTextColorListener(this).onAnimationEnd(null)

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

fun TextView.animateTextColor(
    @ColorRes colorRes: Int,
    @ColorRes finalColor: Int = android.R.color.white,
    animationDuration: Long = 1000L,
    idleAnimation: Boolean? = false
) {
    val colorFrom = ContextCompat.getColor(context, colorRes)
    // With idleAnimation, the target is the colour shown now, so the text jumps to colorRes and
    // fades back. Otherwise it fades to finalColor, which defaults to white. A null idleAnimation
    // counts as false.
    val colorTo = if (idleAnimation == true) currentTextColor else ContextCompat.getColor(context, finalColor)

    val textColorAnimator = ObjectAnimator.ofInt(this, "textColor", colorFrom, colorTo).apply {
        // ArgbEvaluator blends each colour channel on its own. Plain int interpolation of packed
        // ARGB values would pass through unrelated colours.
        setEvaluator(ArgbEvaluator())
        duration = animationDuration
    }

    if (idleAnimation == true) {
        textColorAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                resetTextColor()
            }

            override fun onAnimationRepeat(animation: Animator?) { }

            override fun onAnimationCancel(animation: Animator?) { }

            override fun onAnimationStart(animation: Animator?) { }
        })
    }

    textColorAnimator.start()
}

/**
 * The snackbar is returned without being shown, so the caller must call show().
 */
fun Context.makeSnackbar(isSuccess: Boolean, msg: String, view: View): Snackbar {
    val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
    val snackbarView = snackbar.view as FrameLayout
    // Adds 10dp to the top and bottom margins of the snackbar's first child.
    val actionTextParams = (snackbarView.getChildAt(0).layoutParams as FrameLayout.LayoutParams).apply {
        setMargins(leftMargin, topMargin + dpToPx(10f).toInt(),
            rightMargin, bottomMargin + dpToPx(10f).toInt())
    }
    snackbarView.getChildAt(0).layoutParams = actionTextParams
    snackbarView.backgroundColor = ContextCompat.getColor(this, if (isSuccess) R.color.cobinGreen else R.color.cobinRed)

    val callViewText = snackbarView.findViewById<TextView>(R.id.snackbar_text)
    // Puts the alert icon to the left of the message, 5dp from the text.
    callViewText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert, 0, 0, 0)
    callViewText.compoundDrawablePadding = dpToPx(5f).toInt()
    return snackbar
}

/**
 * The Context receiver is unused; each of these getters returns whatever its provider supplies.
 */
fun Context.getWebRepository(): WebRepository {
    return WebApiService.WebRepositoryProvider.provideRepository()
}

fun Context.getFundingRepository(): LendingRepository {
    return ApiService.FundingRepositoryProvider.provide()
}

fun Context.getSystemRepository(): SystemRepository {
    return ApiService.SystemRepositoryProvider.provide()
}

fun Context.getMarketRepository(): MarketRepository {
    return ApiService.MarketRepositoryProvider.provide()
}

fun Context.getTradingRepository(): TradingService {
    return ApiService.TradingRepositoryProvider.provide()
}

fun Context.getWalletRepository(): WalletRepository {
    return ApiService.WalletRepositoryProvider.provide()
}

fun Context.getUserRepository(): UserRepository {
    return ApiService.UserRepositoryProvider.provide()
}

fun Context.getAccountRepository(): AccountRepository {
    return ApiService.AccountRepositoryProvider.provide()
}

/**
 * setValue must run on the main thread, as LiveData requires. The method returns this, so calls
 * can be chained.
 */
fun <T> MutableLiveData<T>.withValue(value: T): MutableLiveData<T> {
    setValue(value)
    return this
}

fun PreferenceFragmentCompat.findPreference(@StringRes keyRes: Int): Preference? =
    findPreference(getString(keyRes))

/**
 * Unlike Map.getOrDefault, a key mapped to null also yields defaultValue.
 */
fun <K, V> Map<K, V>.getValueOrDefault(key: K, defaultValue: V): V {
    var value = defaultValue
    if (containsKey(key) && get(key) != null) {
        value = get(key)!!
    }
    return value
}

fun Context.startMainActivity(target: String? = null, source: AppEventsConstants.Source? = null) {
    startActivity(Intent(
        applicationContext,
        NewMainActivity::class.java
    ).apply {
        // CLEAR_TOP reuses a main activity already in the task and closes the activities above it.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Outside an activity (the application, on an expired session) Android needs a new task.
        if (this@startMainActivity !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The extras are added only when non-null, so the receiving screen must handle them being
        // absent.
        target?.let { putExtra("target", it) }
        source?.let { putExtra("source", it) }
    })
}

fun Context.getStatusBarHeight(): Int {
    // Looks up the system "status_bar_height" dimension by name, giving 0 when the platform has
    // none.
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else 0
}

fun Context.getActionBarSize(): Int {
    val tv = TypedValue()
    // Resolves the theme's actionBarSize attribute to pixels, giving 0 when the theme does not
    // define it.
    if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        return TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    }
    return 0
}

fun Context.getNavigationBarHeight(): Int {
    // getRealMetrics exists from API 17 on, and older versions report 0.
    if (Build.VERSION.SDK_INT >= 17) {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val usableHeight = metrics.heightPixels

        windowManager.defaultDisplay.getRealMetrics(metrics)

        val realHeight = metrics.heightPixels
        // Subtracts the usable height from the full display height, so 2340 real and 2214 usable
        // gives 126. A bar at the side of the screen leaves the height unchanged and counts as 0.
        return if (realHeight > usableHeight) realHeight - usableHeight else 0
    }
    return 0
}

fun Context.hasNavigationBar(): Boolean {
    // Reads the system config_showNavigationBar flag, giving false when the resource is not found.
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    return id > 0 && resources.getBoolean(id)
}

fun Fragment.showInputError(
    textInputLayout: TextInputLayout,
    @StringRes strRes: Int,
    showError: Boolean = true,
    requestId: String = ""
) {
    textInputLayout.isErrorEnabled = showError
    // Uses the fragment's getString, which needs the fragment to be attached.
    if (showError) textInputLayout.error = getString(strRes).replace(
        "{requestID}", requestId, ignoreCase = false
    )
}

fun CountryCodePicker.setupCountryPicker() {
    // With no arrow and clicks disabled, the picker only displays the code.
    showArrow(false)
    setCcpClickable(false)

    setContentColor(ContextCompat.getColor(context, R.color.cobinGreen))
}

fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    @IdRes containerId: Int,
    tag: String? = null
) {
    // Hides the keyboard from the last added fragment's view before that fragment is replaced.
    if (supportFragmentManager.fragments.size > 0) {
        val lastFragment = supportFragmentManager.fragments.last()

        lastFragment.view?.let {
            it.hideKeyboard()
        }
    }

    supportFragmentManager.beginTransaction().apply {
        this.replace(containerId, fragment, tag)
        // The transaction goes on the back stack only when a tag is given, and the entry is named
        // after the fragment class, not the tag.
        tag?.let { addToBackStack(fragment::class.java.name) }
        // This can run after the state has been saved, but such a transaction is lost if the
        // activity is later restored from that state.
        commitAllowingStateLoss()
    }
}

fun Context.getLokaliseString(resourceName: String): String {
    // Looks up the string by resource name through the Lokalise wrapper around this context's
    // resources.
    val res = LokaliseResources(this, resources)
    return res.getString(resourceName)
}

fun AppCompatActivity.openCampaignWebView(title: String, url: String) {
    // The Fragment variant uses the same request code 31 and the same "link" and "title" extras,
    // so result handling can check one value.
    startActivityForResult<CampaignWebViewActivity>(
        31,
        Pair("link", url),
        Pair("title", title)
    )
}

fun Fragment.openCampaignWebView(title: String, url: String) {
    startActivityForResult(
        requireActivity().intentFor<CampaignWebViewActivity>(
            Pair("link", url),
            Pair("title", title)
        ),
        31
    )
}

fun Context.openCustomTab(url: String) {
    val customTabsIntent = CustomTabsIntent.Builder()
        .setShowTitle(true)
        .setToolbarColor(ContextCompat.getColor(BeldarexApp.instance, R.color.colorPrimaryDark))
        .build()

    // Assigning flags replaces any flags the builder set. NEW_TASK is needed because the tab is
    // started from the application instance, not from the receiver.
    customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

    customTabsIntent.intent.data = Uri.parse(url)
    ContextCompat.startActivity(BeldarexApp.instance, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
}

fun EditText.getTextString(): String = text.toString()

fun MainActivity.getCurrentFragment(): Fragment {
    // The cast throws ClassCastException if the pager's adapter is not a StatePagerAdapter.
    val adapter = findViewById<AppViewPager>(R.id.view_pager).adapter as StatePagerAdapter
    val currentItem = findViewById<AppViewPager>(R.id.view_pager).currentItem
    // This returns the fragment stored in pageFragments for the current page, and creates a fresh
    // one only when none is stored.
    val fragment = adapter.pageFragments.get(currentItem) ?: adapter.createFragment(currentItem)
    return fragment
}

fun AppCompatActivity.handleTradingPairSelection(tradingPair: TradingPair, switchToTradeScreen: Boolean? = false) {
    val fragmentManager: FragmentManager? = supportFragmentManager
    if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
        // Pops every back-stack entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    (this as? MainActivity)?.let {
        // In MainActivity the pair is selected, tagged with the Order source only when
        // switchToTradeScreen is true, and then the trade tab is selected.
        it.tradingPairPresenter
            .selectPair(tradingPair,
                source = if (switchToTradeScreen == true) AppEventsConstants.Source.Order else null)
        it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_trade
    }
    (this as? RecordsActivity)?.apply {
        // RecordsActivity instead returns the pair id under "pair" with RESULT_OK and closes. Any
        // other activity only has its back stack cleared.
        setResult(Activity.RESULT_OK, intent.putExtra("pair", tradingPair.tradingPairId))
        finish()
    }
}

fun FancyButton.setTextRes(@StringRes textRes: Int) {
    setText(context.getString(textRes))
}

fun WebSocket.sendFeedRequest(request: FeedRequest) {
    // The request is serialised with Gson and sent as one text message.
    val json = Gson().toJson(request)
    send(json)
}

fun WebSocket.sendFeedRequest(request: FundingFeedRequest) {
    val json = Gson().toJson(request)
    send(json)
}

/**
 * Returns false for a null, empty or whitespace-only access token id.
 */
fun JwtPayload.hasAccessToken(): Boolean = accessTokenId?.isNotBlank() == true

fun MainActivity.getCurrentNavigationItem(): NavigationItem =
    NavigationItem.values()[findViewById<AppViewPager>(R.id.view_pager).currentItem]

/**
 * Infix form of withValue, e.g. liveData setLiveValue 3.
 */
infix fun <T> MutableLiveData<T>.setLiveValue(value: T): MutableLiveData<T> = withValue(value)

/**
 * Prints the error and, for an HttpException with a JSON body, shows its message. Unlike
 * handleHttpError it never finishes the calling Activity.
 */
fun Context.simpleHandleApiError(throwable: Throwable) {
    throwable.printStackTrace()
    if (throwable is HttpException) {
        throwable.parseErrorResponse()?.let { showErrorResponse(it) }
    }
}

fun FancyButton.setButtonText(@StringRes textRes: Int) = setTextRes(textRes)

/**
 * The JvmName keeps this apart from the top-level dpToPxRaw(Context?, Int), which would otherwise
 * compile to the same JVM signature in this class.
 */
@JvmName("dpToPxRawOf")
fun Context.dpToPxRaw(dp: Int): Float = dpToPx(dp)

/**
 * The context must not be null, or !! throws.
 */
fun dpToPxRaw(context: Context?, dp: Int): Float = context!!.dpToPx(dp)

fun Context.floatDpToPx(dp: Float): Float = dpToPx(dp)

/**
 * A null roundMode means HALF_UP, and the local format is always used.
 */
fun Double.formatDoubleWithDigits(
    digits: Int?,
    roundMode: RoundingMode? = null,
    maxLength: Int? = 10,
    keepTrailingZeros: Boolean = true
): String = formatNumber(digits, roundMode ?: RoundingMode.HALF_UP, maxLength, keepTrailingZeros)

fun formatDoubleWithDigits(value: Double, digits: Int?): String = value.formatDoubleWithDigits(digits)

/**
 * Trailing zeros are dropped and the local format is used.
 */
fun Double.formatDecimalWithDigits(digits: Int?): String =
    formatNumber(digits, RoundingMode.HALF_UP, 10, false, true)

fun roundWithDigits(value: Double, digits: Int): Double = value.roundToDigits(digits)

/**
 * Renamed for the same reason as dpToPxRawOf, to avoid a clash with formatPercent(Double).
 */
@JvmName("formatPercentOf")
fun Double.formatPercent(): String = getDefaultPercent()

fun formatPercent(value: Double): String = value.getDefaultPercent()

/**
 * trimZeros is passed on as stripInvalidZeros, and maxLength stays at 10. A null prefix counts as
 * empty. Example: prefix "$" with 1234.50 at precision 2 gives "$1,234.5" in an English locale.
 */
fun BigDecimal.formatBigDecimal(
    precision: Int?,
    useGrouping: Boolean = true,
    trimZeros: Boolean = true,
    useLocalFormat: Boolean = true,
    prefix: String? = null,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
): String = (prefix ?: "") + formatAmount(precision, useGrouping, trimZeros, useLocalFormat, roundMode = roundingMode)

/**
 * With a null precision, the number keeps its own count of decimals.
 */
fun formatBigDecimal(value: BigDecimal): String = value.formatBigDecimal(null)

/**
 * The number printed with exactly the given count of decimals, as the scale of its own text.
 */
fun formatWithScale(value: String, scale: Int): String =
    BigDecimal(value).formatAmount(scale, stripInvalidZeros = false, maxLength = null)

fun Date.toExchangeHistoryFormat(): String = formatDateTime()

/**
 * No requestId is passed, so any "{requestID}" placeholder becomes empty.
 */
fun Fragment.showFragmentInputError(
    textInputLayout: TextInputLayout,
    @StringRes strRes: Int,
    showError: Boolean = true
) = showInputError(textInputLayout, strRes, showError)

fun Context.statusBarHeight(): Int = getStatusBarHeight()

fun Context.actionBarHeight(): Int = getActionBarSize()

fun Context.navigationBarHeight(): Int = getNavigationBarHeight()

/**
 * Blinks the text in the given colour and back to its current one.
 */
fun TextView.blinkTextColor(@ColorRes colorRes: Int) = animateTextColor(colorRes, idleAnimation = true)

/**
 * Flashes the background from colorRes to finalColor, repeatCount times back and forth when
 * reverse is set.
 */
fun View.toggleBackgroundColorRepeat(@ColorRes colorRes: Int, @ColorRes finalColor: Int, animationDuration: Long, reverse: Boolean) {
    ObjectAnimator.ofInt(this, "backgroundColor", ContextCompat.getColor(context, colorRes), ContextCompat.getColor(context, finalColor)).apply {
        setEvaluator(ArgbEvaluator())
        duration = animationDuration
        if (reverse) {
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }
    }.start()
}

/**
 * Delivers the stream on the main thread and counts it in BeldarexApp.loading while it runs, so
 * the screens that watch that count show their loading state.
 */
fun <T> Observable<T>.withLoading(withLoadingDialog: Boolean = false): Observable<T> = withLoading(withLoadingDialog, this)

fun <T> Observable<T>.showProgress(show: Boolean): Observable<T> = withLoading(show, this)

fun <T> withLoading(showLoading: Boolean, source: Observable<T>): Observable<T> {
    val observable = source.observeOn(AndroidSchedulers.mainThread())
    // Without showLoading, only main-thread delivery is added and the counter is untouched.
    if (!showLoading) return observable
    val loading = BeldarexApp.instance.loading
    // Both changes are posted to the main thread because LiveData.setValue must run there, while
    // subscribing may happen on any thread. A null count is read as 0 when adding and as 1 when
    // removing. doFinally runs once after completion, error or disposal, so each subscription
    // leaves the count when it ends.
    return observable
        .doOnSubscribe { AndroidSchedulers.mainThread().scheduleDirect { loading.value = (loading.value ?: 0) + 1 } }
        .doFinally { AndroidSchedulers.mainThread().scheduleDirect { loading.value = (loading.value ?: 1) - 1 } }
}

/**
 * The source delivered on the main thread when observeOnMain is set, unchanged otherwise.
 */
fun <T> applySchedulers(observeOnMain: Boolean, source: Observable<T>): Observable<T> =
    if (observeOnMain) source.observeOn(AndroidSchedulers.mainThread()) else source

fun Context.marketRepository(): MarketRepository = getMarketRepository()

fun Context.userRepository(): UserRepository = getUserRepository()

fun Context.walletRepository(): WalletRepository = getWalletRepository()

/**
 * Returns the same repository as walletRepository.
 */
fun Context.balanceRepository(): WalletRepository = getWalletRepository()

fun Context.tradingRepository(): TradingService = getTradingRepository()

fun Context.fundingRepository(): LendingRepository = getFundingRepository()

/**
 * When no properties are given, an empty OrderParams is sent.
 */
fun trackEvent(eventName: String, eventProperties: OrderParams = OrderParams()) =
    AnalyticsEventTracker.trackEvent(eventName, eventProperties)
