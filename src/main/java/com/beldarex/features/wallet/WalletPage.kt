/*
 * Lists the wallet pages Exchange, Margin and Funding, in that order.
 */
package com.beldarex.features.wallet

enum class WalletPage {
    Exchange,
    Margin,
    Funding
}
