/*
 * Empty marker interface with no members or implementations here.
 */
package app.enummap.wallet

interface WalletMarker
