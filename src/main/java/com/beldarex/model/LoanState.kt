/*
 * Three loan states, which Gson reads from the strings in_use, active and closed.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class LoanState {
  @SerializedName("in_use") IN_USE,
  @SerializedName("active")  ACTIVE,
  @SerializedName("closed")  CLOSED
}
