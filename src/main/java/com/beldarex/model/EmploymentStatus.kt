/*
 * Lists employment status choices; Gson reads and writes each constant by its SerializedName
 * string, while displayText holds a readable label such as "Self Employed".
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class EmploymentStatus(val displayText: String) {
    @SerializedName("employment_status_employed")
    EMPLOYED("Employed"),
    @SerializedName("employment_status_self_employed")
    SELF_EMPLOYED("Self Employed"),
    @SerializedName("employment_status_not_employed")
    NOT_EMPLOYED("Not Employed"),
    @SerializedName("employment_status_retired")
    RETIRED("Retired"),
    @SerializedName("employment_status_student")
    STUDENT("Student")
}
