package app.enummap.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.getWalletRepository
import app.common.marketRepository
import com.beldarex.exchange.R
import com.beldarex.features.wallet.history.Funds
import com.beldarex.features.wallet.history.WalletTransType
import com.beldarex.model.BlockChainDeposit
import com.beldarex.model.BlockChainWithdrawal
import com.beldarex.model.DepositType
import com.beldarex.model.GenericDeposit
import com.beldarex.model.GenericWithdrawal
import com.beldarex.model.IOTADeposit
import com.beldarex.model.IOTAWithdrawal
import com.beldarex.model.InternalDeposit
import com.beldarex.model.InternalWithdrawal
import com.beldarex.model.WithdrawalType
import com.github.salomonbrys.kotson.fromJson
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_funds_history.*
import kotlinx.android.synthetic.main.fragment_funds_history.view.*
import loading.wrapLoading
import java.util.concurrent.TimeUnit

/**
 * Shows deposit and withdrawal history. Deposits and withdrawals are paged separately, with their
 * own next-page counters and server totals.
 */
class FundsHistoryFragment : Fragment() {

    private var deposits: MutableList<Funds> = mutableListOf()
    private var withdrawals: MutableList<Funds> = mutableListOf()
    /**
     * Keyed by transaction id. An entry leaves the map once a fetched page shows that id finished,
     * or when onStop empties the map.
     */
    private var pendingRequests = mutableMapOf<String, i.c.b.b_2>()
    private var disposables = i.c.b.a_2()
    /**
     * Null until the first response arrives. While null, the auto-loading flag is not touched for
     * that list.
     */
    private var totalDepositCount: Int? = null
    private var totalWithdrawalCount: Int? = null
    /**
     * Holds the next page to request, not the last one loaded.
     */
    private var depositPage = 1
    private var withdrawalPage = 1

    private val depositsLoadMoreListener = object : FundsHistoryAdapter.OnLoadMoreHistoryListener {
        override fun onLoadMore() {
            // Reads depositPage when the event fires, so it requests whatever page the counter
            // holds at that moment.
            loadDeposits(depositPage)
        }
    }

    private val withdrawalsLoadMoreListener = object : FundsHistoryAdapter.OnLoadMoreHistoryListener {
        override fun onLoadMore() {
            loadWithdrawals(withdrawalPage)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_funds_history, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The tabs and pager are linked both ways, so a swipe moves the tab and a tab tap moves
        // the pager.
        tab_layout.a(TabLayout.ViewPagerOnTabSelectedListener(view_pager))
        view_pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        // "withdrawal" targets tab 0 and "deposit" targets tab 1. A missing or other value leaves
        // the tabs as they are, and a missing tab makes the safe call do nothing.
        if (arguments?.getString("fund") == "withdrawal") {
            tab_layout.getTabAt(0)?.a()
        } else if (arguments?.getString("fund") == "deposit") {
            tab_layout.getTabAt(1)?.a()
        }
        // The markets result is ignored here. Failures are only printed.
        i.c.i.a_2.a(
            requireActivity()
                .marketRepository()
                .getMarkets()
                .a({ }, { it.printStackTrace() }),
            disposables
        )
    }

    override fun onStart() {
        super.onStart()
        requireActivity().setTitle(context?.getString(R.string.exchange_history))
        requireActivity().invalidateOptionsMenu()
        disposables.b(
            observeFundsLoaded()
                .a(
                    {
                        // When both totals are known, the withdrawal comparison runs last and sets
                        // the final value. For example, 50 of 120 deposits gives true, then 50 of
                        // 50 withdrawals gives false.
                        totalDepositCount?.let { totalCount ->
                            view?.wspinner_history?.isAutoLoading = deposits.size < totalCount
                        }
                        totalWithdrawalCount?.let { totalCount ->
                            view?.wspinner_history?.isAutoLoading = withdrawals.size < totalCount
                        }
                    },
                    {
                        view?.wspinner_history?.showRetryLayout { startFundsPolling() }
                        // The empty state depends only on the deposits field, which is filled by
                        // load-more and not by observeFundsLoaded.
                        if (deposits.size == 0) {
                            view?.vs_no_funds_transfer?.showEmptyStateLayout(
                                R.string.exchange_there_are_no_transactions_here,
                                showRetryButton = true,
                                retryListener = { startFundsPolling() })
                        }
                    }
                )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        disposables.f()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()

        disposables.a()
        // Tracking does not survive a stop. Each entry is passed through f() and the map is
        // emptied. Items are tracked again only when they are loaded again.
        pendingRequests.forEach { it.value.f() }
        pendingRequests.clear()
    }

    // Polls every 5 seconds while the deposit is not finished
    private fun Funds.trackDeposit() {
        // Finished items never get an entry in pendingRequests.
        if (state.isFinished()) return

        // The id is captured so each response can be matched against it. Tracking the same id
        // again replaces its map entry.
        val requestTxId = transActionId
        i.c.h_2.a(5L, TimeUnit.SECONDS, i.c.j.b_2.b())
            .a(
                {
                    requireActivity()
                        .getWalletRepository()
                        .getGenericDeposits(
                            limit = 50
                        )
                },
                false,
                Integer.MAX_VALUE
            )
            .d { it }
            .a({ response ->
                val data = response.result.map { convertDeposit(it) }.find { it.transActionId == requestTxId }
                // Only the first 50 results are searched. An id not among them keeps its entry
                // until onStop.
                if (data != null && data.state.isFinished()) pendingRequests.remove(requestTxId)?.f()
            }, { it.printStackTrace() })
            .apply { pendingRequests[requestTxId] = this }
    }

    // Polls every 5 seconds while the withdrawal is not finished
    private fun Funds.trackWithdrawal() {
        if (state.isFinished()) return

        val requestTxId = transActionId
        i.c.h_2.a(5L, TimeUnit.SECONDS, i.c.j.b_2.b())
            .a(
                {
                    requireActivity()
                        .getWalletRepository()
                        .getGenericWithdrawals(
                            limit = 50,
                            page = 1
                        )
                },
                false,
                Integer.MAX_VALUE
            )
            .d { it }
            .a({ response ->
                val data = response.result.map { convertWithdrawal(it) }.find { it.transActionId == requestTxId }
                // Only page 1 with 50 results is searched. An id not on it keeps its entry until
                // onStop.
                if (data != null && data.state.isFinished()) pendingRequests.remove(requestTxId)?.f()
            }, { it.printStackTrace() })
            .apply { pendingRequests[requestTxId] = this }
    }

    private fun convertDeposit(deposit: GenericDeposit): Funds =
        when (deposit.type) {
            DepositType.BLOCKCHAIN -> {
                // additionalInfo is written back to JSON and parsed again so it can be read as the
                // class that matches deposit.type.
                val additionalInfo = Gson().fromJson<BlockChainDeposit>(
                    Gson().toJson(deposit.additionalInfo)
                )
                Funds(
                    type = WalletTransType.DEPOSIT,
                    transActionId = deposit.depositId,
                    state = deposit.status,
                    currency = deposit.currency,
                    quantity = deposit.amount,
                    from = additionalInfo.fromAddress.orEmpty(),
                    to = additionalInfo.txhash,
                    createdAt = deposit.createdAt,
                    finishedAt = deposit.completedAt ?: 0,
                    txFee = deposit.fee,
                    message = deposit.description.orEmpty(),
                    confirmations = additionalInfo.confirmations,
                    requiredConfirmations = additionalInfo.requiredConfirmations,
                    depositType = DepositType.BLOCKCHAIN,
                    genericId = additionalInfo.depositId,
                    memo = additionalInfo.memo
                )
            }
            DepositType.IOTA -> {
                val additionalInfo = Gson().fromJson<IOTADeposit>(
                    Gson().toJson(deposit.additionalInfo)
                )
                Funds(
                    type = WalletTransType.DEPOSIT,
                    transActionId = deposit.depositId,
                    state = deposit.status,
                    currency = deposit.currency,
                    quantity = deposit.amount,
                    from = additionalInfo.address,
                    to = additionalInfo.hash,
                    createdAt = deposit.createdAt,
                    finishedAt = deposit.completedAt ?: 0,
                    txFee = deposit.fee,
                    message = deposit.description.orEmpty(),
                    depositType = DepositType.IOTA
                )
            }
            DepositType.INTERNAL -> {
                val additionalInfo = Gson().fromJson<InternalDeposit>(
                    Gson().toJson(deposit.additionalInfo)
                )
                Funds(
                    type = WalletTransType.DEPOSIT,
                    transActionId = deposit.depositId,
                    state = deposit.status,
                    currency = deposit.currency,
                    quantity = deposit.amount,
                    to = additionalInfo.txHash,
                    createdAt = deposit.createdAt,
                    finishedAt = deposit.completedAt ?: 0,
                    txFee = deposit.fee,
                    message = deposit.description.orEmpty(),
                    depositType = deposit.type
                )
            }
            else -> {
                // Types without a known detail class keep no address, hash or confirmation data.
                Funds(
                    type = WalletTransType.DEPOSIT,
                    transActionId = deposit.depositId,
                    state = deposit.status,
                    currency = deposit.currency,
                    quantity = deposit.amount,
                    createdAt = deposit.createdAt,
                    finishedAt = deposit.completedAt ?: 0,
                    txFee = deposit.fee,
                    message = deposit.description.orEmpty(),
                    depositType = deposit.type
                )
            }
        }

    private fun convertWithdrawal(withdrawal: GenericWithdrawal): Funds = when (withdrawal.type) {
        WithdrawalType.BLOCKCHAIN -> {
            val additionalInfo = Gson().fromJson<BlockChainWithdrawal>(
                Gson().toJson(withdrawal.additionalInfo)
            )
            Funds(
                type = WalletTransType.WITHDRAWAL,
                transActionId = withdrawal.withdrawalId,
                state = withdrawal.status,
                currency = withdrawal.currency,
                quantity = withdrawal.amount,
                from = additionalInfo.toAddress.orEmpty(),
                to = additionalInfo.txhash,
                createdAt = withdrawal.createdAt,
                finishedAt = withdrawal.completedAt ?: 0,
                txFee = additionalInfo.fee,
                message = withdrawal.description.orEmpty(),
                confirmations = additionalInfo.confirmations,
                requiredConfirmations = additionalInfo.requiredConfirmations,
                withdrawalType = WithdrawalType.BLOCKCHAIN,
                genericId = additionalInfo.withdrawalId,
                memo = additionalInfo.memo
            )
        }
        WithdrawalType.IOTA -> {
            val additionalInfo = Gson().fromJson<IOTAWithdrawal>(
                Gson().toJson(withdrawal.additionalInfo)
            )
            Funds(
                type = WalletTransType.WITHDRAWAL,
                transActionId = withdrawal.withdrawalId,
                state = withdrawal.status,
                currency = withdrawal.currency,
                quantity = withdrawal.amount,
                from = additionalInfo.address,
                to = additionalInfo.hash,
                createdAt = withdrawal.createdAt,
                finishedAt = withdrawal.completedAt ?: 0,
                message = withdrawal.description.orEmpty(),
                withdrawalType = WithdrawalType.IOTA
            )
        }
        WithdrawalType.INTERNAL -> {
            val additionalInfo = Gson().fromJson<InternalWithdrawal>(
                Gson().toJson(withdrawal.additionalInfo)
            )
            Funds(
                type = WalletTransType.WITHDRAWAL,
                transActionId = withdrawal.withdrawalId,
                state = withdrawal.status,
                currency = withdrawal.currency,
                quantity = withdrawal.amount,
                to = additionalInfo.txHash,
                createdAt = withdrawal.createdAt,
                finishedAt = withdrawal.completedAt ?: 0,
                message = withdrawal.description.orEmpty(),
                withdrawalType = withdrawal.type
            )
        }
        else -> {
            Funds(
                type = WalletTransType.WITHDRAWAL,
                transActionId = withdrawal.withdrawalId,
                state = withdrawal.status,
                currency = withdrawal.currency,
                quantity = withdrawal.amount,
                createdAt = withdrawal.createdAt,
                finishedAt = withdrawal.completedAt ?: 0,
                message = withdrawal.description.orEmpty(),
                withdrawalType = withdrawal.type
            )
        }
    }

    /**
     * Loads the first page of each list and resets both page counters and totals from these
     * responses. Each page counter becomes the response page + 1.
     */
    private fun observeFundsLoaded(): i.c.h_2<Boolean> =
        wrapLoading(
            true,
            i.c.h_2.b(
                requireActivity().getWalletRepository().getGenericDeposits(
                    limit = 50
                ),
                requireActivity().getWalletRepository().getGenericWithdrawals(
                    limit = 50,
                    page = 1
                ),
                { deposits, withdrawals ->
                    depositPage = deposits.page + 1
                    // The lambda parameters shadow the fields with the same names, so these are
                    // the responses, not the stored lists.
                    withdrawalPage = withdrawals.page + 1
                    totalDepositCount = deposits.count
                    totalWithdrawalCount = withdrawals.count
                    val funds: List<Funds> = deposits.result.map { convertDeposit(it) } + withdrawals.result.map {
                        convertWithdrawal(
                            it
                        )
                    }
                    // Newest first. For example, createdAt 300, 100 (deposits) and 200
                    // (withdrawals) become 300, 200, 100.
                    funds.sortedByDescending(Funds::createdAt)
                }
            )
                .b(i.c.j.b_2.b())
        )

    private fun loadDeposits(toDepositPageNumber: Int) {
        disposables.b(
            requireActivity().getWalletRepository().getGenericDeposits(
                limit = 50,
                page = toDepositPageNumber
            )
                .a({
                    // The counter advances only on success. After a failure the next load-more
                    // asks for the same page again.
                    depositPage++
                    totalDepositCount = it.count

                    val loaded = it.result.map { deposit -> convertDeposit(deposit) }
                    deposits.addAll(loaded)
                    // Every loaded item gets tracking. Items already finished return at once.
                    loaded.forEach { funds -> funds.trackDeposit() }
                }, {
                    it.printStackTrace()
                })
        )
    }

    private fun loadWithdrawals(toWithdrawalPageNumber: Int) {
        disposables.b(
            requireActivity().getWalletRepository().getGenericWithdrawals(
                limit = 50,
                page = toWithdrawalPageNumber
            )
                .a({
                    // The counter advances only on success, so a failed page is requested again on
                    // the next load-more.
                    withdrawalPage++
                    totalWithdrawalCount = it.count

                    val loaded = it.result.map { withdrawal -> convertWithdrawal(withdrawal) }
                    withdrawals.addAll(loaded)
                    loaded.forEach { funds -> funds.trackWithdrawal() }
                }, {
                    it.printStackTrace()
                })
        )
    }

    private fun startFundsPolling() {
        disposables.b(
            i.c.h_2.a(5L, TimeUnit.SECONDS, i.c.j.b_2.b())
                .a(
                    {
                        // Each tick re-runs observeFundsLoaded, which resets both page counters
                        // and totals.
                        observeFundsLoaded()
                    },
                    false,
                    Int.MAX_VALUE
                )
                .d { it }
                .a({ }, { it.printStackTrace() })
        )
    }
}
