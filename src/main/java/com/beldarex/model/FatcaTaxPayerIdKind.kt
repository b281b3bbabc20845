package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * Maps the two serialized taxpayer ID kind strings to constants, each with a short label to
 * display.
 */
enum class FatcaTaxPayerIdKind(val displayText: String) {
    @SerializedName("fatca_tax_payer_id_kind_ssn")
    FATCA_TAX_PAYER_ID_KIND_SSN("SSN"),

    @SerializedName("fatca_tax_payer_id_kind_itin")
    FATCA_TAX_PAYER_ID_KIND_ITIN("ITIN")
}
