/*
 * Wraps ApiService wallet calls in RxJava Observables that run the request on the io scheduler and
 * deliver results on the Android main looper. Most methods strip the response envelope by mapping
 * to its result and then to the one field of interest. transfer and deleteWithdrawalAddress return
 * the raw Response instead. Adding a withdrawal address and withdrawing go through flatMap mappers
 * that may emit something other than the final object, so their element types use an `in`
 * projection. Every Observable is cold, so nothing is requested until it is subscribed.
 */
package app.api

import android.os.Looper
import com.beldarex.model.GenericDeposit
import com.beldarex.model.GenericWithdrawal
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.model.WalletType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletRepository(private val service: ApiService) {

    /**
     * Reads the deposit address for currency without creating one; generateDepositAddress creates
     * one. Passing true to AndroidSchedulers.from posts asynchronous main-thread messages, which
     * sync barriers do not hold back.
     */
    fun getOnceDepositAddresses(currency: String): Observable<Response.DepositAddress> =
            service.getDepositAddress(currency).map { it.result }
                    .map { it.depositAddress }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * By default this asks for page 1 with 50 items and no currency filter. The whole Result is
     * emitted so callers can pick the fields they need.
     */
    fun getGenericDeposits(limit: Int = 50, page: Int = 1, currency: String? = null): Observable<Response.Result> =
            service.getGenericDeposits(limit, page, currency).map { it.result }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Because this is a property getter, each read builds a new Observable, and each subscription
     * makes a new request.
     */
    val withdrawalLimit: Observable<Response.WithdrawalLimit>
        get() = service.getWithdrawalLimits().map { it.result }
                .map { it.withdrawalLimit }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Emits only the withdrawalFrozen flag taken from the result.
     */
    fun checkWithdrawalFrozen(): Observable<Boolean> =
            service.getWithdrawalFrozen().map { it.result }
                    .map { it.withdrawalFrozen }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Unlike getGenericDeposits, limit and page have no defaults and there is no currency filter.
     */
    fun getGenericWithdrawals(limit: Int, page: Int): Observable<Response.Result> =
            service.getGenericWithdrawals(limit, page).map { it.result }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Both filters default to null and are passed to the service as given. Only the balances list
     * is emitted.
     */
    fun getWalletBalances(type: WalletType? = null, currency: String? = null): Observable<List<Response.Balances>> =
            service.getBalances(type, currency).map { it.result }.map { it.balances }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Always targets the EXCHANGE wallet type. The nullable address is put into the request as is.
     */
    fun generateDepositAddress(currency: String, address: String?): Observable<Response.DepositAddress> =
            service.createDepositAddress(Request.DepositAddress(WalletType.EXCHANGE, currency, address)).map { it.result }
                    .map { it.depositAddress }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Returns the raw Response without unwrapping result, so callers inspect the envelope
     * themselves.
     */
    fun transfer(body: Request.Transfer): Observable<Response> {
        return service.transfer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * The result goes through TwoFaOrAddressMapper, so the emitted item need not be a
     * DepositAddress. The `in` projection leaves the element type open.
     */
    fun addWithdrawalAddress(currency: String, address: String, name: String, addressTag: String?): Observable<in Response.DepositAddress> =
            service.addWithdrawalAddress(Request.WithdrawalAddress(currency, address, name, addressTag))
                    .map { it.result }
                    .flatMap(TwoFaOrAddressMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * A null currency is passed through as is. Only the withdrawalAddresses list is emitted.
     */
    fun getWithdrawalAddresses(currency: String?): Observable<List<Response.WithdrawalAddress>> =
            service.getWithdrawalAddresses(currency).map { it.result }.map { it.withdrawalAddresses }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Like transfer, this emits the raw Response and passes addressId straight to the service.
     */
    fun deleteWithdrawalAddress(addressId: String): Observable<Response> {
        return service.deleteWithdrawalAddress(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * ResultMapper emits twoFa when present, otherwise the withdrawal, otherwise the whole Result,
     * so subscribers must check the item's type. For example, a result with both twoFa and
     * withdrawal set yields only twoFa.
     */
    fun withdrawalFunds(body: Request.Withdrawal): Observable<in Response.Withdrawal> {
        return service.withdraw(body).map { it.result }.flatMap(ResultMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Emits the full Result of the cancel call rather than a single field.
     */
    fun cancelGenericWithdrawal(genericWithdrawalId: String): Observable<Response.Result> {
        return service.cancelGenericWithdrawal(genericWithdrawalId).map { it.result }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Emits only the genericDeposit taken from the result.
     */
    fun getGenericDeposit(depositId: String): Observable<GenericDeposit> =
            service.getGenericDeposit(depositId).map { it.result }
                    .map { it.genericDeposit }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Emits only the genericWithdrawal taken from the result.
     */
    fun getGenericWithdrawal(withdrawalId: String): Observable<GenericWithdrawal> =
            service.getGenericWithdrawal(withdrawalId).map { it.result }
                    .map { it.genericWithdrawal }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * WithdrawalFeeMapper receives the whole response rather than its result, so the unwrapping
     * happens there.
     */
    fun getWithdrawalFee(body: Request.WithdrawalFee): Observable<Response.WithdrawalFee> =
            service.getWithdrawalFee(body).map(WithdrawalFeeMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Accepts any Request body, unlike the typed calls above, and emits the full Result.
     */
    fun confirmAddWithdrawalWallet(requestBody: Request): Observable<Response.Result> {
        return service.confirmAddWithdrawalWallet(requestBody).map { it.result }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Accepts any Request body and emits the full Result, the same way confirmAddWithdrawalWallet
     * does.
     */
    fun confirmWithdrawal(requestBody: Request): Observable<Response.Result> {
        return service.confirmWithdrawal(requestBody).map { it.result }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

}
