package app.enummap.transfer

import app.common.getWalletRepository
import com.beldarex.model.GenericDeposit
import io.reactivex.Observable
import io.reactivex.functions.Function

class DepositFetchMapper(
    val presenter: FundsHistoryFragment,
    val currencyId: String
) : Function<Long, Observable<GenericDeposit>?> {
    /**
     * Yields an empty stream once the fragment has lost its context; delay is not read.
     */
    override fun apply(delay: Long): Observable<GenericDeposit>? = presenter.context?.let {
        it.getWalletRepository().getGenericDeposit(currencyId)
    } ?: Observable.empty()
}
