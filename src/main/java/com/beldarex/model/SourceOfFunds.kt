/*
 * Maps the single JSON value to SALARY, shown as "Salary".
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class SourceOfFunds(val displayText: String) {
    @SerializedName("source_of_funds_salary") SALARY("Salary")
}
