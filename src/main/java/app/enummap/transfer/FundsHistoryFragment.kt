/*
 * Shows a two-tab history of wallet deposits and withdrawals. On every start it zips the first
 * 50-item page of each list into one load, while later pages come through loadDeposits and
 * loadWithdrawals. trackDeposit and trackWithdrawal poll single unfinished items every 5 seconds.
 * Helper objects such as FundsZipper, the consumers and the mappers receive the fragment itself
 * and work on its public lists, page counters and totals. All Rx work hangs off one composite that
 * onStop clears and onDestroy disposes, except the per-item polls, which live in pendingRequests
 * until onStop.
 */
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
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_funds_history.*
import loading.wrapLoading
import java.util.concurrent.TimeUnit

/**
 * The public mutable fields are shared state for the helper classes built with this, so renaming
 * or narrowing them affects those classes too.
 */
class FundsHistoryFragment : Fragment() {

    var deposits: MutableList<Funds> = mutableListOf()
    var withdrawals: MutableList<Funds> = mutableListOf()
    /**
     * Keyed by transaction id, each value is the running poll for that item, so there is at most
     * one poll per id.
     */
    var pendingRequests = mutableMapOf<String, Disposable>()
    /**
     * A clear in onStop keeps it reusable for the next onStart, while a dispose in onDestroy makes
     * it drop anything added later at once.
     */
    private var disposables = CompositeDisposable()
    /**
     * Null until a response arrives, after that it holds the totalPage of the latest deposits
     * response.
     */
    var totalDepositCount: Int? = null
    var totalWithdrawalCount: Int? = null
    /**
     * Holds the last page loaded; the load-more listeners step it on before asking.
     */
    var depositPage = 1
    var withdrawalPage = 1

    // The pages' load-more listeners: each asks for the page after the last one loaded.
    val depositsAdapter: FundsHistoryPagerAdapter.OnLoadMoreHistoryListener = LoadMoreDepositsListener(this)

    val withdrawalsAdapter: FundsHistoryPagerAdapter.OnLoadMoreHistoryListener = LoadMoreWithdrawalsListener(this)

    /** One reload of both first pages; the periodic refresh runs it again (HistoryRefreshMapper). */
    val fundsObservable: Observable<Unit>
        get() = observeFundsLoaded().map { Unit }

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_funds_history, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The tabs and the pager are linked both ways, so tapping a tab moves the pager and
        // swiping the pager selects the tab.
        tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(view_pager))
        view_pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        // The "fund" argument picks the starting tab: "withdrawal" selects tab 0, "deposit"
        // selects tab 1, and any other value or no arguments leave the pager's default page.
        if (arguments?.getString("fund") == "withdrawal") {
            tab_layout.getTabAt(0)?.select()
        } else if (arguments?.getString("fund") == "deposit") {
            tab_layout.getTabAt(1)?.select()
        }
        // The explorer addresses go to MarketDataCache for the transaction links. Failures are only printed.
        requireActivity()
            .marketRepository()
            .getExplorers()
            .subscribe(MapConsumer, ErrorTraceLogger)
            .addTo(disposables)
    }

    /**
     * Runs on every start, so returning to the screen reloads both first pages with a fresh
     * subscription after onStop's clear.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().setTitle(context?.getString(R.string.exchange_history))
        requireActivity().invalidateOptionsMenu()
        disposables.add(
            observeFundsLoaded()
                .subscribe(HistoryLoadedConsumer(this), HistoryErrorConsumer(this))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Disposing before super ends any work still running once the fragment is finished.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()

        // This cancels the first-page load, load-more requests, the periodic refresh and the
        // explorer request from onActivityCreated, and that explorer request is not issued again
        // on the next start.
        disposables.clear()
        // Tracking does not survive a stop. Each entry is disposed and the map is
        // emptied. Items are tracked again only when they are loaded again.
        pendingRequests.forEach { it.value.dispose() }
        pendingRequests.clear()
    }

    // Polls every 5 seconds while the deposit is not finished
    fun trackDeposit(funds: Funds) {
        // Finished items are not polled, so calling this for every loaded row only starts polls
        // for open ones.
        if (funds.status.isFinished) return

        // The id is both the key in pendingRequests and the value the mapper and updater use to
        // find the item.
        val requestTxId = funds.transActionId
        // interval emits its first tick after 5 seconds, on the io scheduler. put returns the poll
        // already stored for the same id and that one is disposed, so tracking an item twice
        // replaces its poll rather than running two. These polls are not in disposables, so only
        // onStop ends them, and an error that reaches the subscriber ends that poll only.
        Observable.interval(5L, TimeUnit.SECONDS, Schedulers.io())
            .flatMap(DepositFetchMapper(this, requestTxId))
            .subscribe(DepositFundsUpdater(this, requestTxId), ErrorTracePrinter)
            .apply { pendingRequests.put(requestTxId, this)?.dispose() }
    }

    // Polls every 5 seconds while the withdrawal is not finished
    fun trackWithdrawal(funds: Funds) {
        // Same rule as trackDeposit: finished withdrawals are skipped.
        if (funds.status.isFinished) return

        val requestTxId = funds.transActionId
        // Same replace-on-same-id rule as trackDeposit, with withdrawal mapper and updater.
        Observable.interval(5L, TimeUnit.SECONDS, Schedulers.io())
            .flatMap(WithdrawalFetchMapper(this, requestTxId))
            .subscribe(WithdrawalFundsUpdater(this, requestTxId), ErrorTracePrinter)
            .apply { pendingRequests.put(requestTxId, this)?.dispose() }
    }

    /**
     * The branch is picked by deposit.type. Every branch copies the same common fields and adds
     * only the details its type carries.
     */
    fun convertDeposit(deposit: GenericDeposit): Funds =
        when (deposit.type) {
            DepositType.BLOCKCHAIN -> {
                // additionalInfo is written to JSON and parsed back as the type's own class, which
                // turns whatever form it holds at runtime into typed fields.
                val additionalInfo = Gson().fromJson<BlockChainDeposit>(
                    Gson().toJson(deposit.additionalInfo)
                )
                // Only this branch fills confirmations, reference and memo. An absent fromAddress
                // becomes an empty address.
                Funds(
                    type = WalletTransType.DEPOSIT,
                    transActionId = deposit.depositId,
                    status = deposit.status,
                    currency = deposit.currency,
                    amount = deposit.amount,
                    address = additionalInfo.fromAddress.orEmpty(),
                    txHash = additionalInfo.txhash,
                    createdAt = deposit.createdAt,
                    fee = deposit.completedAt ?: 0,
                    description = deposit.description.orEmpty(),
                    confirmations = additionalInfo.confirmations,
                    networkFee = additionalInfo.requiredConfirmations,
                    depositType = DepositType.BLOCKCHAIN,
                    reference = additionalInfo.depositId,
                    memo = additionalInfo.memo
                )
            }
            // An IOTA deposit gives an address and a hash but no confirmation data.
            DepositType.IOTA -> {
                val additionalInfo = Gson().fromJson<IOTADeposit>(
                    Gson().toJson(deposit.additionalInfo)
                )
                Funds(
                    type = WalletTransType.DEPOSIT,
                    transActionId = deposit.depositId,
                    status = deposit.status,
                    currency = deposit.currency,
                    amount = deposit.amount,
                    address = additionalInfo.address,
                    txHash = additionalInfo.hash,
                    createdAt = deposit.createdAt,
                    fee = deposit.completedAt ?: 0,
                    description = deposit.description.orEmpty(),
                    depositType = DepositType.IOTA
                )
            }
            // Both internal kinds share one parse. depositType keeps the incoming type so the two
            // stay distinct.
            DepositType.INTERNAL_TRANSFER, DepositType.INTERNAL_DEPOSIT -> {
                val additionalInfo = Gson().fromJson<InternalDeposit>(
                    Gson().toJson(deposit.additionalInfo)
                )
                Funds(
                    type = WalletTransType.DEPOSIT,
                    transActionId = deposit.depositId,
                    status = deposit.status,
                    currency = deposit.currency,
                    amount = deposit.amount,
                    txHash = additionalInfo.txHash,
                    createdAt = deposit.createdAt,
                    fee = deposit.completedAt ?: 0,
                    description = deposit.description.orEmpty(),
                    depositType = deposit.type
                )
            }
            else -> {
                // Types not named above get no additionalInfo parse, so address, hash and
                // confirmations keep the Funds defaults.
                Funds(
                    type = WalletTransType.DEPOSIT,
                    transActionId = deposit.depositId,
                    status = deposit.status,
                    currency = deposit.currency,
                    amount = deposit.amount,
                    createdAt = deposit.createdAt,
                    fee = deposit.completedAt ?: 0,
                    description = deposit.description.orEmpty(),
                    depositType = deposit.type
                )
            }
        }

    /**
     * Mirrors convertDeposit branch for branch, with withdrawal ids and the WITHDRAWAL trans type.
     */
    fun convertWithdrawal(withdrawal: GenericWithdrawal): Funds = when (withdrawal.type) {
        WithdrawalType.BLOCKCHAIN -> {
            val additionalInfo = Gson().fromJson<BlockChainWithdrawal>(
                Gson().toJson(withdrawal.additionalInfo)
            )
            // The address comes from toAddress, empty when absent, and only this branch sets
            // confirmations, reference and memo.
            Funds(
                type = WalletTransType.WITHDRAWAL,
                transActionId = withdrawal.withdrawalId,
                status = withdrawal.status,
                currency = withdrawal.currency,
                amount = withdrawal.amount,
                address = additionalInfo.toAddress.orEmpty(),
                txHash = additionalInfo.txhash,
                createdAt = withdrawal.createdAt,
                fee = withdrawal.completedAt ?: 0,
                description = withdrawal.description.orEmpty(),
                confirmations = additionalInfo.confirmations,
                networkFee = additionalInfo.requiredConfirmations,
                withdrawalType = WithdrawalType.BLOCKCHAIN,
                reference = additionalInfo.withdrawalId,
                memo = additionalInfo.memo
            )
        }
        // An IOTA withdrawal fills address and hash only.
        WithdrawalType.IOTA -> {
            val additionalInfo = Gson().fromJson<IOTAWithdrawal>(
                Gson().toJson(withdrawal.additionalInfo)
            )
            Funds(
                type = WalletTransType.WITHDRAWAL,
                transActionId = withdrawal.withdrawalId,
                status = withdrawal.status,
                currency = withdrawal.currency,
                amount = withdrawal.amount,
                address = additionalInfo.address,
                txHash = additionalInfo.hash,
                createdAt = withdrawal.createdAt,
                fee = withdrawal.completedAt ?: 0,
                description = withdrawal.description.orEmpty(),
                withdrawalType = WithdrawalType.IOTA
            )
        }
        // Both internal kinds parse as InternalWithdrawal and keep their own withdrawalType.
        WithdrawalType.INTERNAL_TRANSFER, WithdrawalType.INTERNAL_WITHDRAWAL -> {
            val additionalInfo = Gson().fromJson<InternalWithdrawal>(
                Gson().toJson(withdrawal.additionalInfo)
            )
            Funds(
                type = WalletTransType.WITHDRAWAL,
                transActionId = withdrawal.withdrawalId,
                status = withdrawal.status,
                currency = withdrawal.currency,
                amount = withdrawal.amount,
                txHash = additionalInfo.txHash,
                createdAt = withdrawal.createdAt,
                fee = withdrawal.completedAt ?: 0,
                description = withdrawal.description.orEmpty(),
                withdrawalType = withdrawal.type
            )
        }
        else -> {
            // Other types carry only the common fields.
            Funds(
                type = WalletTransType.WITHDRAWAL,
                transActionId = withdrawal.withdrawalId,
                status = withdrawal.status,
                currency = withdrawal.currency,
                amount = withdrawal.amount,
                createdAt = withdrawal.createdAt,
                fee = withdrawal.completedAt ?: 0,
                description = withdrawal.description.orEmpty(),
                withdrawalType = withdrawal.type
            )
        }
    }

    /**
     * Loads the first page of each list; FundsZipper puts the entries not yet shown at the top of
     * the stored lists and the pages, and sets both totals from these responses.
     */
    private fun observeFundsLoaded(): Observable<Boolean> =
        wrapLoading(
            true,
            Observable.zip(
                requireActivity().getWalletRepository().getGenericDeposits(
                    limit = 50
                ),
                requireActivity().getWalletRepository().getGenericWithdrawals(
                    limit = 50,
                    page = 1
                ),
                FundsZipper(this)
            )
                .subscribeOn(Schedulers.io())
        )

    /**
     * Fetches one page of 50 deposits for the given page number and hands it to DepositsConsumer.
     * It is added to disposables, so onStop cancels a page still loading.
     */
    fun loadDeposits(toDepositPageNumber: Int) {
        disposables.add(
            requireActivity().getWalletRepository().getGenericDeposits(
                limit = 50,
                page = toDepositPageNumber
            )
                // The load-more listener has already stepped the counter on.
                .doOnNext { totalDepositCount = it.totalPage }
                .subscribe(DepositsConsumer(this), Consumer {
                    // Errors are only printed, so nothing on screen reports a failed page.
                    it.printStackTrace()
                })
        )
    }

    /**
     * Same flow as loadDeposits for withdrawals, and the total comes from the response's
     * totalPage.
     */
    fun loadWithdrawals(toWithdrawalPageNumber: Int) {
        disposables.add(
            requireActivity().getWalletRepository().getGenericWithdrawals(
                limit = 50,
                page = toWithdrawalPageNumber
            )
                .doOnNext { totalWithdrawalCount = it.totalPage }
                .subscribe(WithdrawalsConsumer(this), Consumer {
                    // Errors are only printed.
                    it.printStackTrace()
                })
        )
    }

    /** Reloads both first pages every 5 seconds, so new deposits and withdrawals show up. */
    fun refreshFunds() {
        // flatMap does not wait, so a reload slower than 5 seconds overlaps the next tick. The
        // first error ends the whole refresh, and because it sits in disposables, onStop stops it
        // and onStart does not start it again.
        disposables.add(
            Observable.interval(5L, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(HistoryRefreshMapper(this))
                .subscribe({ }, { it.printStackTrace() })
        )
    }
}
