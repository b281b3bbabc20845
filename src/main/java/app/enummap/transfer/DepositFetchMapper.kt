package app.enummap.transfer

import app.common.getWalletRepository

class DepositFetchMapper(
    val presenter: WalletHistoryFragment,
    val currencyId: String
) : i.c.d.j_2<Long, Any?> {
    /**
     * Yields null once the fragment has lost its context; delay is not read.
     */
    override fun apply(delay: Long) = presenter.context?.let {
        it.getWalletRepository().getDeposit(currencyId)
    }
}
