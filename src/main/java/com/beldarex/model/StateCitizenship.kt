/*
 * Lists US states, the District of Columbia and outlying areas by two-letter code; Gson maps each
 * code to its constant, and displayText holds the full name to show.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * Each serialized name equals its constant name, so Gson maps the same codes even without the
 * annotations; displayText is a hardcoded string, not a resource id, so it stays in English
 * whatever the locale.
 */
enum class StateCitizenship(val displayText: String) {
    /**
     * Entries run alphabetically by full name, not by code, so DC follows DE and MP sits among the
     * N names.
     */
    @SerializedName("AL")
    AL("Alabama"),
    @SerializedName("AK")
    AK("Alaska"),
    /**
     * Areas such as American Samoa, Palau and the Marshall Islands sit in the same list as the
     * states.
     */
    @SerializedName("AS")
    AS("American Samoa"),
    @SerializedName("AZ")
    AZ("Arizona"),
    @SerializedName("AR")
    AR("Arkansas"),
    @SerializedName("CA")
    CA("California"),
    @SerializedName("CO")
    CO("Colorado"),
    @SerializedName("CT")
    CT("Connecticut"),
    @SerializedName("DE")
    DE("Delaware"),
    /**
     * displayText is shown as written, including the capital Of here and in FM.
     */
    @SerializedName("DC")
    DC("District Of Columbia"),
    @SerializedName("FM")
    FM("Federated States Of Micronesia"),
    @SerializedName("FL")
    FL("Florida"),
    @SerializedName("GA")
    GA("Georgia"),
    @SerializedName("GU")
    GU("Guam"),
    @SerializedName("HI")
    HI("Hawaii"),
    @SerializedName("ID")
    ID("Idaho"),
    @SerializedName("IL")
    IL("Illinois"),
    @SerializedName("IN")
    IN("Indiana"),
    @SerializedName("IA")
    IA("Iowa"),
    @SerializedName("KS")
    KS("Kansas"),
    @SerializedName("KY")
    KY("Kentucky"),
    @SerializedName("LA")
    LA("Louisiana"),
    @SerializedName("ME")
    ME("Maine"),
    @SerializedName("MH")
    MH("Marshall Islands"),
    @SerializedName("MD")
    MD("Maryland"),
    @SerializedName("MA")
    MA("Massachusetts"),
    @SerializedName("MI")
    MI("Michigan"),
    @SerializedName("MN")
    MN("Minnesota"),
    @SerializedName("MS")
    MS("Mississippi"),
    @SerializedName("MO")
    MO("Missouri"),
    @SerializedName("MT")
    MT("Montana"),
    @SerializedName("NE")
    NE("Nebraska"),
    @SerializedName("NV")
    NV("Nevada"),
    @SerializedName("NH")
    NH("New Hampshire"),
    @SerializedName("NJ")
    NJ("New Jersey"),
    @SerializedName("NM")
    NM("New Mexico"),
    @SerializedName("NY")
    NY("New York"),
    @SerializedName("NC")
    NC("North Carolina"),
    @SerializedName("ND")
    ND("North Dakota"),
    /**
     * Placed by its full name, Northern Mariana Islands, so it follows ND rather than the other M
     * codes.
     */
    @SerializedName("MP")
    MP("Northern Mariana Islands"),
    @SerializedName("OH")
    OH("Ohio"),
    @SerializedName("OK")
    OK("Oklahoma"),
    @SerializedName("OR")
    OR("Oregon"),
    @SerializedName("PW")
    PW("Palau"),
    @SerializedName("PA")
    PA("Pennsylvania"),
    @SerializedName("PR")
    PR("Puerto Rico"),
    @SerializedName("RI")
    RI("Rhode Island"),
    @SerializedName("SC")
    SC("South Carolina"),
    @SerializedName("SD")
    SD("South Dakota"),
    @SerializedName("TN")
    TN("Tennessee"),
    @SerializedName("TX")
    TX("Texas"),
    @SerializedName("UT")
    UT("Utah"),
    @SerializedName("VT")
    VT("Vermont"),
    @SerializedName("VI")
    VI("Virgin Islands"),
    @SerializedName("VA")
    VA("Virginia"),
    @SerializedName("WA")
    WA("Washington"),
    @SerializedName("WV")
    WV("West Virginia"),
    @SerializedName("WI")
    WI("Wisconsin"),
    @SerializedName("WY")
    WY("Wyoming")
}
