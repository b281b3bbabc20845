package app.main.features.wallet

import com.beldarex.features.wallet.WalletPageFragment

/**
 * Receives the deposit, withdraw and transfer taps of a wallet page.
 */
interface ButtonClickListener {
    fun handleButtonClick(buttonType: WalletPageFragment.ButtonType)
}
