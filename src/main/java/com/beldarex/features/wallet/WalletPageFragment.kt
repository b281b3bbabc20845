/*
 * Shows one wallet page, with its list of balances and its total value, and sends the deposit,
 * withdraw and transfer buttons to their activities. onCreate gets the view model, and
 * onViewCreated sets up the list over the fragment's own balances list. It then reads the "type"
 * argument to pick the label, the button set and which view model totals and lists to observe.
 * Button taps go through buttonClickListener, which is set to this fragment at the end of
 * onViewCreated. updateBalances refills the shared list in place, and updateUsdValue shows the
 * total in two forms.
 */
package com.beldarex.features.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.formatCompactAmount
import app.enummap.wallet.BalanceAdapter
import app.enummap.wallet.BalanceViewModel
import app.main.features.wallet.ButtonClickListener
import app.enummap.wallet.WalletItemClickListener
import app.enummap.wallet.WalletTabsFragment
import app.enummap.wallet.WalletPageTouchListener
import app.main.ItemClickSupport
import app.main.MarketDataCache
import app.ui.PopupCardWindow
import app.ui.RecyclerSpacingDecoration
import com.beldarex.exchange.R
import com.beldarex.features.wallet.choose.ChooseCoinActivity
import com.beldarex.features.wallet.deposit.DepositActivity
import com.beldarex.features.wallet.withdraw.WithdrawalActivity
import com.beldarex.model.Response
import kotlinx.android.synthetic.main.wallet_page_view.*
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.jetbrains.anko.sdk25.coroutines.onClick
import unnamed.DecimalObserver
import unnamed.WalletListObserver
import java.math.BigDecimal

class WalletPageFragment : Fragment(), ButtonClickListener {

    /**
     * The adapter keeps a reference to this same list, so updateBalances changes its contents
     * instead of replacing it; a new list would no longer be the one the adapter draws.
     */
    internal val balances: MutableList<Response.Balances> = mutableListOf()

    private lateinit var viewModel: BalanceViewModel
    /**
     * Assigned only at the end of onViewCreated; the click lambdas read it when tapped, which
     * comes after that assignment.
     */
    private lateinit var buttonClickListener: ButtonClickListener

    /**
     * Lazy, so requireActivity runs only on first use, when the fragment is attached, not at
     * construction.
     */
    internal val popup: PopupCardWindow by lazy(
            { PopupCardWindow(requireActivity()) }
    )

    /**
     * Read once on first use and kept for the fragment's life; if the cache has no entry for USD,
     * "0.01" is used instead.
     */
    private val usdMinUnit by lazy {
        MarketDataCache.getMinUnit(WalletTabsFragment.USD) ?: "0.01"
    }

    override fun handleButtonClick(buttonType: WalletPageFragment.ButtonType) {
        when (buttonType) {
            ButtonType.DEPOSIT -> requireActivity().startActivity(Intent(requireActivity(), DepositActivity::class.java))
            ButtonType.WITHDRAW -> requireActivity().startActivity(Intent(requireActivity(), WithdrawalActivity::class.java))
            // The result goes to the parent fragment under request code 17; with no parent
            // fragment the safe call starts nothing.
            ButtonType.TRANSFER ->
                parentFragment?.startActivityForResult(Intent(activity, ChooseCoinActivity::class.java).putExtra("type", "transfer"), 17)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Koin's shared view model is scoped to the host activity, so every page in that activity
        // sees the same instance and its data.
        viewModel = getSharedViewModel()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.wallet_page_view,container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        recycler_view.apply {
            // This hint is about the list view's own size, not the item count; content changes
            // still go through notifyDataSetChanged.
            setHasFixedSize(true)
            addItemDecoration(RecyclerSpacingDecoration.Builder().apply {
                setMargins(16, 0, 16, 0)
                dividerHeight = density * 1
                dividerColor = ContextCompat.getColor(context,R.color.darkGray)
            }.build())
            // Hands the adapter the balances list by reference.
            adapter = BalanceAdapter(balances)
        }

        ItemClickSupport.from(recycler_view).itemClickListener = WalletItemClickListener(this)

        deposit_btn.onClick { buttonClickListener.handleButtonClick(ButtonType.DEPOSIT) }
        withdraw_btn.onClick { buttonClickListener.handleButtonClick(ButtonType.WITHDRAW) }
        transfer_btn.onClick { buttonClickListener.handleButtonClick(ButtonType.TRANSFER) }
        wallet_usd_value.setOnTouchListener(WalletPageTouchListener(this))

        // The arguments must carry a WalletPage under "type"; if it is missing, the null value
        // fails the cast to the non-null type and throws.
        val walletPage = arguments?.getSerializable("type") as WalletPage
        when (walletPage) {
            WalletPage.Exchange -> {
                val walletText = R.string.exchange_wallet_balance
                val walletType = getString(walletText, getString(R.string.exchange_funds_source_exchange))
                setWalletType(walletType)
                // Each page uses one index for both the button set and its observers: Exchange 0,
                // Margin 1, Funding 2.
                setButtonsVisibility(0)
                // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and the
                // views it writes to are gone.
                viewModel.exchangeTotal.observe(viewLifecycleOwner,DecimalObserver(0, this))
                viewModel.exchangeBalances.observe(viewLifecycleOwner,WalletListObserver(0, this))
            }
            WalletPage.Margin -> {
                val walletText = R.string.exchange_wallet_balance
                val walletType = getString(walletText, getString(R.string.exchange_funds_source_margin))
                setWalletType(walletType)
                setButtonsVisibility(1)
                viewModel.marginTotal.observe(viewLifecycleOwner,DecimalObserver(1, this))
                viewModel.marginBalances.observe(viewLifecycleOwner,WalletListObserver(1, this))
            }
            WalletPage.Funding -> {
                val walletText = R.string.exchange_wallet_balance
                val walletType = getString(walletText, getString(R.string.exchange_funds_source_funding))
                setWalletType(walletType)
                setButtonsVisibility(2)
                viewModel.fundingTotal.observe(viewLifecycleOwner,DecimalObserver(2, this))
                viewModel.fundingBalances.observe(viewLifecycleOwner,WalletListObserver(2, this))
            }
        }
        buttonClickListener = this
    }

    enum class ButtonType {
        DEPOSIT, WITHDRAW, TRANSFER
    }

    // Only source 0 shows deposit and withdraw; every other source only shows transfer.
    private fun setButtonsVisibility(sourceType: Int) {
        when (sourceType) {
            0 -> {
                deposit_btn.visibility = View.VISIBLE
                withdraw_btn.visibility = View.VISIBLE
                transfer_btn.visibility = View.GONE
            }
            else -> {
                deposit_btn.visibility = View.GONE
                withdraw_btn.visibility = View.GONE
                transfer_btn.visibility = View.VISIBLE
            }
        }
    }

    private fun setWalletType(walletType: String) {
        wallet_type.text = walletType
    }

    fun updateUsdValue(balance: BigDecimal) {
        // The popup gets the full unrounded amount; for example, BigDecimal("1E+3") shows as
        // "1000" rather than in exponent form. The label below gets the compact form, which uses
        // the USD minimum unit.
        popup.setPopupText(balance.toPlainString())
        wallet_usd_value.text = balance.formatCompactAmount(usdMinUnit)
    }

    fun updateBalances(balances: List<Response.Balances>) {
        this.balances.clear()
        this.balances.addAll(balances)
        // Redraws every row, since the list may change length and order between updates.
        recycler_view.adapter?.notifyDataSetChanged()
    }
}
