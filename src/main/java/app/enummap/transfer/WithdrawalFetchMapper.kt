package app.enummap.transfer

import app.common.getWalletRepository
import com.beldarex.model.GenericWithdrawal
import io.reactivex.Observable
import io.reactivex.functions.Function

class WithdrawalFetchMapper(
    val presenter: FundsHistoryFragment,
    val currencyId: String
) : Function<Long, Observable<GenericWithdrawal>?> {
    /**
     * Yields an empty stream once the fragment has lost its context; delay is not read.
     */
    override fun apply(delay: Long): Observable<GenericWithdrawal>? = presenter.context?.let {
        it.getWalletRepository().getGenericWithdrawal(currencyId)
    } ?: Observable.empty()
}
