package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each constant by its SerializedName string, not its constant name. displayText
 * holds the label to show, and it can differ from both of those names.
 */
enum class FatcaTaxPayerKind(val displayText: String) {
    @SerializedName("fatca_tax_payer_kind_us_citizen")
    US_CITIZEN_IN_US("US citizen in us"),

    @SerializedName("fatca_tax_payer_kind_us_resident_alien")
    US_CITIZEN_NOT_IN_US("US citizen not in US"),

    @SerializedName("fatca_tax_payer_kind_any_other_reason")
    FOREIGNER_IN_US("Foreigner in US"),

    @SerializedName("fatca_tax_payer_kind_none")
    FATCA_TAX_PAYER_KIND_NONE("None")
}
