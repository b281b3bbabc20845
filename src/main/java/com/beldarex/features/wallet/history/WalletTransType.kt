/*
 * Direction of a wallet transaction, stored in Funds by constant name.
 */
package com.beldarex.features.wallet.history

enum class WalletTransType {
    DEPOSIT,
    WITHDRAWAL
}
