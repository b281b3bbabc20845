/*
 * Three ledger entry kinds, each mapped by Gson from a lowercase JSON string.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class LedgerType {
  @SerializedName("trade") TRADE,
  @SerializedName("deposit") DEPOSIT,
  @SerializedName("withdrawal") WITHDRAWAL
}
