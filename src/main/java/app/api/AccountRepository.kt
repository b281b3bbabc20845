/*
 * Wraps each ApiService call in an RxJava Observable that peels the server envelope down to the
 * single piece a caller needs, usually the result, then the account, then a JWT payload or message
 * code. Most methods then move delivery onto the Android main looper using asynchronous messages
 * (the `true` argument). checkDeviceVerification is the exception and emits on whatever thread the
 * ApiService observable uses. If any mapping step yields null, RxJava 2 ends the stream with an
 * error instead of emitting it. The only state is apiService, and login also hands this repository
 * to HttpErrorHandler.
 */
package app.api

import android.os.Looper
import com.beldarex.model.JwtPayload
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierTwoSubmit
import com.beldarex.model.KycTiers
import com.beldarex.model.MessageCode
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.model.TierTwo
import com.beldarex.model.Upload
import com.google.android.gms.safetynet.SafetyNetApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MultipartBody

/**
 * Keeps no state of its own beyond apiService, so a single instance can serve any number of calls
 * at once, each with its own independent stream.
 */
class AccountRepository(val apiService: ApiService) {

    /**
     * Emits either the Response.TwoFARequire or the Response.Account, which is why the type is
     * widened with `in`. Callers must check which one arrived. If both are null, Observable.just
     * throws and the stream errors. HttpErrorHandler recovers a failed login whose device is unknown
     * (a new device id, a reCAPTCHA check, the login again); any other error reaches the subscriber.
     */
    fun login(body: Request.Login, captcha: Any): Observable<in Response.Account> {
        // A reCAPTCHA response supplies the token; a plain string other than "staging" is sent as the pass value
        return apiService.login(
            if (captcha is SafetyNetApi.RecaptchaTokenResponse) captcha.tokenResult else null,
            if (captcha is String && captcha != "staging") captcha else null,
            request = body
        )
            .onErrorResumeNext(HttpErrorHandler(this, body))
            .map(Response::result)
            .flatMap({ if (it.twoFa != null) Observable.just(it.twoFa) else Observable.just(it.account) }, false, Int.MAX_VALUE)
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Converts the captcha into two optional arguments in the same way as login: a
     * RecaptchaTokenResponse gives (tokenResult, null), "abc" gives (null, "abc"), and "staging"
     * or any other type gives (null, null). It has no error recovery, and it emits the account's
     * message code.
     */
    fun forgotPassword(body: Request.ForgotPassword, captcha: Any): Observable<MessageCode> {
        return apiService.forgotPassword(
            if (captcha is SafetyNetApi.RecaptchaTokenResponse) captcha.tokenResult else null,
            if (captcha is String && captcha != "staging") captcha else null,
            request = body
        ).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::messageCode)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Uses the same captcha handling as forgotPassword, and emits the JWT payload carried in the
     * new account's token.
     */
    fun register(body: Request.Register, captcha: Any): Observable<JwtPayload> {
        return apiService.register(
            if (captcha is SafetyNetApi.RecaptchaTokenResponse) captcha.tokenResult else null,
            if (captcha is String && captcha != "staging") captcha else null,
            request = body
        ).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::token)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Builds a fresh Request.GenerateDeviceId with no caller input and emits the whole account
     * rather than one field, so callers can read whatever it carries.
     */
    fun generateDeviceId(): Observable<Response.Account> {
        return apiService.generateDeviceId(Request.GenerateDeviceId()).map(Response::result)
                .map(Response.Result::account)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Emits the result's twoFa part, not an account; a response without one fails the stream.
     */
    fun updatePhone(body: KycForm.PhoneNumber): Observable<Response.TwoFARequire> {
        return apiService.submitPhoneNumber(body).map(Response::result)
                .map(Response.Result::twoFa)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Has no observeOn, so subscribers receive the token on the thread the ApiService call runs on
     * and must switch threads themselves before touching views.
     */
    fun checkDeviceVerification(requestBody: Request): Observable<JwtPayload> {
        return apiService.checkDeviceVerification(requestBody).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::token)
    }

    fun resendEmailVerification(requestBody: Request): Observable<JwtPayload> {
        return apiService.resendEmailVerification(requestBody).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::token)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    fun confirmEmailVerification(requestBody: Request): Observable<MessageCode> {
        return apiService.confirmEmailVerification(requestBody).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::messageCode)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    fun checkEmailVerification(requestBody: Request): Observable<JwtPayload> {
        return apiService.checkEmailVerification(requestBody).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::token)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    fun confirmDevice(requestBody: Request): Observable<MessageCode> {
        return apiService.confirmDeviceVerification(requestBody).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::messageCode)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Emits the whole Result, leaving the choice of field to the caller; confirmDisable2FA does
     * the same.
     */
    fun confirm2FA(requestBody: Request.Confirm2FA): Observable<Response.Result> {
        return apiService.confirmTwoFactor(requestBody).map(Response::result)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    fun getTiersSummary(): Observable<KycTiers> {
        return apiService.getKycTiers().map(Response::result)
                .map(Response.Result::kycTiers)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Unwraps a TierTwo envelope instead of Response, and forwards tier unchanged to getKycTier.
     */
    fun getTierTwo(tier: Int): Observable<TierTwo.Result> {
        return apiService.getKycTier(tier).map(TierTwo::result)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Reads messageCode directly from the result, whereas verify2FA and the confirm methods read
     * it from the account.
     */
    fun submitTierTwo(body: KycTierTwoSubmit): Observable<MessageCode> {
        // The 2 selects the tier sent to submitKycTier. submitTierThree sends the same body type with 3.
        return apiService.submitKycTier(2, body).map(Response::result)
                .map(Response.Result::messageCode)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Uses a lambda where the other methods use a method reference; the effect is the same, and
     * the emitted value is the upload's result.
     */
    fun uploadPicture(file: MultipartBody.Part): Observable<Upload.Result> {
        return apiService.uploadEphemeralPicture(file).map { it.result }
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Identical to submitTierTwo except for the tier number 3.
     */
    fun submitTierThree(body: KycTierTwoSubmit): Observable<MessageCode> {
        return apiService.submitKycTier(3, body).map(Response::result)
                .map(Response.Result::messageCode)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Emits the message code nested in the account of the result.
     */
    fun verify2FA(requestBody: Request.Verify2FA): Observable<MessageCode> {
        return apiService.verifyTwoFactor(requestBody).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::messageCode)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Emits the account's token, so enabling two-factor yields a JWT payload.
     */
    fun enable2FA(requestBody: Request.Enable2FA): Observable<JwtPayload> {
        return apiService.enableTwoFactor(requestBody).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::token)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    fun confirmEnable2FA(requestBody: Request): Observable<MessageCode> {
        return apiService.confirmEnableTwoFactor(requestBody).map(Response::result)
                .map(Response.Result::account)
                .map(Response.Account::messageCode)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Sends no request body and emits only the twoFa part of the result.
     */
    fun disable2FA(): Observable<Response.TwoFARequire> {
        return apiService.disableTwoFactor().map(Response::result)
                .map(Response.Result::twoFa)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    fun confirmDisable2FA(requestBody: Request): Observable<Response.Result> {
        return apiService.confirmDisableTwoFactor(requestBody).map(Response::result)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Splits the result into a twoFa or an account exactly as login does, but takes no captcha and
     * has no HttpErrorHandler, so every error reaches the subscriber unchanged.
     */
    fun changePassword(requestBody: Request.ChangePassword): Observable<in Response.Account> {
        return apiService
                .changePassword(requestBody)
                .map(Response::result)
                .flatMap({ if (it.twoFa != null) Observable.just(it.twoFa) else Observable.just(it.account) }, false, Int.MAX_VALUE)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

}
